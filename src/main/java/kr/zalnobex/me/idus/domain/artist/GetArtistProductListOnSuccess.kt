/*
 * Delivers a combined ArtistProductList to the callback, unchanged, wrapped in Resource.Success.
 */
package kr.zalnobex.me.idus.domain.artist

import product.ArtistProductList
import resource.Resource

internal class GetArtistProductListOnSuccess(
    private val callback: (Resource<ArtistProductList>) -> Unit
) : (ArtistProductList) -> Unit {

    override fun invoke(data: ArtistProductList) {
        callback.invoke(Resource.Success(data))
    }
}
