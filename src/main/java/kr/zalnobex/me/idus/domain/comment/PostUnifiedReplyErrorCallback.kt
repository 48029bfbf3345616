package kr.zalnobex.me.idus.domain.comment

import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import resource.Resource

/**
 * Passes a failed unified reply post on to the callback as an error.
 */
class PostUnifiedReplyErrorCallback(
    private val callback: ((Resource<UnifiedCommentResponse>) -> Unit)
) : (Throwable) -> Unit {
    /**
     * Shares the comment response type with the post comment callbacks, so both failures look the
     * same to callers.
     */
    override fun invoke(throwable: Throwable) {
        callback.invoke(Resource.Error<UnifiedCommentResponse>(throwable))
    }
}
