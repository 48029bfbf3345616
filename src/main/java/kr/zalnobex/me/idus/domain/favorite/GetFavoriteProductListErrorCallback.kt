/*
 * Wraps any Throwable in Resource.Error and hands it to the stored FavoriteProductsResponse
 * callback, so that callback receives one Resource type.
 */
package kr.zalnobex.me.idus.domain.favorite

import kr.zalnobex.me.idus.api.model.favorite.FavoriteProductsResponse
import resource.Resource

internal class GetFavoriteProductListErrorCallback constructor(
    private val callback: (Resource<FavoriteProductsResponse>) -> Unit
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) = callback(Resource.Error(e))
}
