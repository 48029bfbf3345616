/*
 * Wraps any Throwable as ApiResult.Failure and forwards it to a callback that expects a
 * ProductInfoResponse result.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import result.ApiResult
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse

internal class ProductInfoErrorHandler(
    private val callback: (ApiResult<ProductInfoResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(ApiResult.Failure(error))
    }
}
