/*
 * Converts any throwable from a weekly products request into ApiResult.Failure for the callback.
 */
package kr.zalnobex.me.idus.v2.domain.artist

import result.ApiResult
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

class WeeklyProductsFailureHandler(private val callback: (ApiResult<List<ProductsResponse>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(t: Throwable) = callback(ApiResult.Failure(t))
}
