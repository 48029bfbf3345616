package kr.zalnobex.me.idus.domain.comment

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import resource.Resource

/**
 * Passes the comment list result on to the callback.
 * A response without items is handed to the empty result helper.
 */
class GetCommentListResultCallback(
    private val callback: ((Resource<ArtistItems<ArtistProfileComment>>) -> Unit)
) : (ArtistItems<ArtistProfileComment>) -> Unit {
    /**
     * Both a null d and an empty d count as empty, so Success is only sent with at least one
     * entry.
     */
    override fun invoke(items: ArtistItems<ArtistProfileComment>) {
        if (items.items.isNullOrEmpty()) {
            EmptyResultHelper.emitEmpty(callback)
            // The return keeps an empty result from also reaching the callback as Success.
            return
        }

        callback.invoke(Resource.Success(items))
    }
}
