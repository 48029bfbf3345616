package kr.zalnobex.me.idus.domain.comment

import kr.zalnobex.me.idus.api.model.comment.UnifiedDeleteCommentResponse
import resource.Resource

/**
 * Passes a failed unified comment delete on to the callback as an error.
 */
class DeleteUnifiedCommentErrorCallback(
    private val callback: ((Resource<UnifiedDeleteCommentResponse>) -> Unit)
) : (Throwable) -> Unit {
    /**
     * The throwable is wrapped unchanged, so callers can inspect its original type.
     */
    override fun invoke(throwable: Throwable) {
        callback.invoke(Resource.Error<UnifiedDeleteCommentResponse>(throwable))
    }
}
