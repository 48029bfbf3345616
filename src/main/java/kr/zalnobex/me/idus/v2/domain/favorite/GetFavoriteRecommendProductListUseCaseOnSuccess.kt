/*
 * Passes the recommended-products response to the callback unchanged as ApiResult.Success. Unlike
 * the other favorite success handlers, it does not remove an Item envelope.
 */
package kr.zalnobex.me.idus.v2.domain.favorite

import kr.zalnobex.me.idus.api.model.favorite.FavoriteRecommendProductsResponse
import result.ApiResult

class GetFavoriteRecommendProductListUseCaseOnSuccess(
    val callback: (ApiResult<FavoriteRecommendProductsResponse>) -> Unit
) : (FavoriteRecommendProductsResponse) -> Unit {
    override fun invoke(response: FavoriteRecommendProductsResponse) {
        callback(ApiResult.Success(response))
    }
}
