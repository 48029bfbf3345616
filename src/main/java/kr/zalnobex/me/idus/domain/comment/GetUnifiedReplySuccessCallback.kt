/*
 * Delivers unified reply Items to the callback as Resource.Success, using the same
 * Items<UnifiedCommentResponse> type as comments.
 */
package kr.zalnobex.me.idus.domain.comment

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import resource.Resource

/**
 * Passes the unified reply result on to the callback.
 */
class GetUnifiedReplySuccessCallback(
    private val callback: ((Resource<Items<UnifiedCommentResponse>>) -> Unit)
) : (Items<UnifiedCommentResponse>) -> Unit {
    override fun invoke(items: Items<UnifiedCommentResponse>) {
        // The type argument of Success is inferred from items.
        return callback.invoke(Resource.Success(items))
    }
}
