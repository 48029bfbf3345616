/*
 * Wraps the response in Resource.Success for the stored callback; unlike the other success
 * adapters here, it takes the response directly rather than inside an Item.
 */
package kr.zalnobex.me.idus.domain.favorite

import kr.zalnobex.me.idus.api.model.favorite.FavoriteRecommendProductsResponse
import resource.Resource

internal class GetFavoriteRecommendProductListSuccessCallback constructor(
    private val callback: (Resource<FavoriteRecommendProductsResponse>) -> Unit
) :
    (FavoriteRecommendProductsResponse) -> Unit {
    override fun invoke(response: FavoriteRecommendProductsResponse) = callback(Resource.Success(response))
}
