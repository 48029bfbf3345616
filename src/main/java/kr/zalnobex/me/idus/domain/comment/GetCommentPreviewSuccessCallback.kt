/*
 * Forwards comment preview Items to the callback as a success, unchanged.
 */
package kr.zalnobex.me.idus.domain.comment

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import resource.Resource

/**
 * Passes the comment preview result on to the callback.
 */
class GetCommentPreviewSuccessCallback(
    private val callback: ((Resource<Items<UnifiedCommentResponse>>) -> Unit)
) : (Items<UnifiedCommentResponse>) -> Unit {
    override fun invoke(items: Items<UnifiedCommentResponse>) {
        // Unlike GetCommentListResultCallback, an empty list is still sent as Success, not via
        // EmptyResultHelper.
        return callback.invoke(Resource.Success(items))
    }
}
