/*
 * Wraps any Throwable in Resource.Error and passes it to the stored
 * FavoriteRecommendProductsResponse callback, which also receives the matching success adapter's
 * results.
 */
package kr.zalnobex.me.idus.domain.favorite

import kr.zalnobex.me.idus.api.model.favorite.FavoriteRecommendProductsResponse
import resource.Resource

internal class GetFavoriteRecommendProductListErrorCallback constructor(
    private val callback: (Resource<FavoriteRecommendProductsResponse>) -> Unit
) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) = callback(Resource.Error(e))
}
