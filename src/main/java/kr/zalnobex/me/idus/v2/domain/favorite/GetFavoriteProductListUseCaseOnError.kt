/*
 * Wraps any Throwable in ApiResult.Failure for a favorite-products callback, usable directly as an
 * error handler function.
 */
package kr.zalnobex.me.idus.v2.domain.favorite

import kr.zalnobex.me.idus.api.model.favorite.FavoriteProductsResponse
import result.ApiResult

class GetFavoriteProductListUseCaseOnError(
    val callback: (ApiResult<FavoriteProductsResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        callback(ApiResult.Failure(e))
    }
}
