/*
 * Adapts a Throwable into Resource.Error and passes it to the stored callback, so
 * artist-share-product failures arrive as a Resource.
 */
package kr.zalnobex.me.idus.domain.share

import kr.zalnobex.me.idus.api.model.share.ArtistShareProducts
import resource.Resource

internal class GetArtistShareProductsErrorHandler(
    private val callback: (Resource<ArtistShareProducts>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        callback(Resource.Error(throwable))
    }
}
