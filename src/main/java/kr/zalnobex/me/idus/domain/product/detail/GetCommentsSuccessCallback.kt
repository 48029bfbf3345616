/*
 * Wraps each received ArtistItems of ArtistProfileComment in Resource.Success and hands it to the
 * held callback, as the success counterpart of GetCommentsErrorCallback.
 */
package kr.zalnobex.me.idus.domain.product.detail

import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import resource.Resource

internal class GetCommentsSuccessCallback(
    private val callback: (Resource<ArtistItems<ArtistProfileComment>>) -> Unit
) : (ArtistItems<ArtistProfileComment>) -> Unit {
    override fun invoke(it: ArtistItems<ArtistProfileComment>) {
        callback(Resource.Success(it))
    }
}
