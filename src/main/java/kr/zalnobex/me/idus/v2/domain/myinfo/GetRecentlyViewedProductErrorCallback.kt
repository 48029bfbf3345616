/*
 * Adapts a recently viewed product list callback to take a Throwable, forwarding it unchanged as
 * ApiResult.Failure.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo

import result.ApiResult
import kr.zalnobex.me.idus.api.model.product.ProductsResponse

private class GetRecentlyViewedProductErrorCallback(private val callback: (ApiResult<List<ProductsResponse>>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        callback(ApiResult.Failure(t))
    }
}
