/*
 * Forwards the combined product info unchanged to the callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import result.ApiResult
import app.productdetail.ProductDetailInfo as ProductBaseInfo

class ProductBaseInfoSuccessCallback(
        private val callback: (ApiResult<ProductBaseInfo>) -> Unit
) : (ProductBaseInfo) -> Unit {

    override fun invoke(result: ProductBaseInfo) {
        callback(ApiResult.Success(result))
    }
}
