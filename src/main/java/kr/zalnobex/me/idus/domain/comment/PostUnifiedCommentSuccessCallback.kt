/*
 * Unwraps a posted unified comment from its Item and reports it as Resource.Success;
 * PostUnifiedCommentErrorCallback handles the Throwable side.
 */
package kr.zalnobex.me.idus.domain.comment

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import resource.Resource

/**
 * Passes the unified comment post result on to the callback.
 */
class PostUnifiedCommentSuccessCallback(
    private val callback: ((Resource<UnifiedCommentResponse>) -> Unit)
) : (Item<UnifiedCommentResponse>) -> Unit {
    override fun invoke(item: Item<UnifiedCommentResponse>) {
        // Item is non-nullable, unlike PostUnifiedReplyResultCallback, so there is no
        // EmptyResultHelper fallback.
        return callback.invoke(Resource.Success<UnifiedCommentResponse>(item.value))
    }
}
