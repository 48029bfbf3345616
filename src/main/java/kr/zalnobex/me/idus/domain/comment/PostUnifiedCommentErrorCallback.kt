package kr.zalnobex.me.idus.domain.comment

import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import resource.Resource

/**
 * Passes a failed unified comment post on to the callback as an error.
 */
class PostUnifiedCommentErrorCallback(
    private val callback: ((Resource<UnifiedCommentResponse>) -> Unit)
) : (Throwable) -> Unit {
    /**
     * The throwable is wrapped unchanged and sent as an error.
     */
    override fun invoke(throwable: Throwable) {
        callback.invoke(Resource.Error<UnifiedCommentResponse>(throwable))
    }
}
