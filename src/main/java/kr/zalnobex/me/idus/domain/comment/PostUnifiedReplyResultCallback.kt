package kr.zalnobex.me.idus.domain.comment

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import resource.Resource

/**
 * Passes the unified reply post result on to the callback.
 * A missing item is handed to the empty result helper.
 */
class PostUnifiedReplyResultCallback(
    private val callback: ((Resource<UnifiedCommentResponse>) -> Unit)
) : (Item<UnifiedCommentResponse>?) -> Unit {
    /**
     * Only a null item counts as empty here; a non-null item with a null e is still sent as
     * Success.
     */
    override fun invoke(item: Item<UnifiedCommentResponse>?) {
        if (item != null) {
            callback.invoke(Resource.Success<UnifiedCommentResponse>(item.value))
            // The return stops the empty helper from running after a Success has been sent.
            return
        }

        EmptyResultHelper.emitEmpty(callback)
    }
}
