/*
 * Reports any failure in loading the artist search list to the callback as Resource.Error, keeping
 * the Throwable.
 */
package kr.zalnobex.me.idus.domain.artist

import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import resource.Resource

internal class GetArtistSearchListOnError(
    private val callback: (Resource<ProductListResponse>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(data: Throwable) {
        callback.invoke(Resource.Error(data))
    }
}
