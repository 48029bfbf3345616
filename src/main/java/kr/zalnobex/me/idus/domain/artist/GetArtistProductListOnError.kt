/*
 * Reports any failure in loading the artist product list to the callback as Resource.Error.
 */
package kr.zalnobex.me.idus.domain.artist

import product.ArtistProductList
import resource.Resource

internal class GetArtistProductListOnError(
    private val callback: (Resource<ArtistProductList>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(data: Throwable) {
        callback.invoke(Resource.Error(data))
    }
}
