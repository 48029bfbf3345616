/*
 * Forwards a recently viewed product list to the wrapped callback as ApiResult.Success when it has
 * entries.
 */
package kr.zalnobex.me.idus.v2.domain.myinfo

import result.ApiResult
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import handler.ErrorHandler

private class GetRecentlyViewedProductSuccessCallback(private val callback: (ApiResult<List<ProductsResponse>>) -> Unit) :
    (List<ProductsResponse>?) -> Unit {
    override fun invoke(it: List<ProductsResponse>?) {
        // Null and empty lists both go to ErrorHandler.handle instead of the callback.
        it.takeIf {!it.isNullOrEmpty()}?.let { callback(ApiResult.Success(it)) } ?: ErrorHandler.handle(callback)
    }
}
