/*
 * Wraps any Throwable in ApiResult.Failure for a recommended-products callback, so it can serve
 * directly as an error handler function.
 */
package kr.zalnobex.me.idus.v2.domain.favorite

import kr.zalnobex.me.idus.api.model.favorite.FavoriteRecommendProductsResponse
import result.ApiResult

class GetFavoriteRecommendProductListUseCaseOnError(
    val callback: (ApiResult<FavoriteRecommendProductsResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
