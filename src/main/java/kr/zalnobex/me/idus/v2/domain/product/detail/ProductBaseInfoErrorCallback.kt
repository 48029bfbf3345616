/*
 * Wraps any error from the combined product info requests in ApiResult.Failure for the callback.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import result.ApiResult
import app.productdetail.ProductDetailInfo as ProductBaseInfo

class ProductBaseInfoErrorCallback(
        private val callback: (ApiResult<ProductBaseInfo>) -> Unit
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        callback(ApiResult.Failure(t))
    }
}
