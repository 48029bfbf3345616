/*
 * Forwards a failure from the artist comments request to the held callback as Resource.Error,
 * keeping the original throwable.
 */
package kr.zalnobex.me.idus.domain.product.detail

import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import resource.Resource

internal class GetCommentsErrorCallback(
    private val callback: (Resource<ArtistItems<ArtistProfileComment>>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
