/*
 * Adapts a failure for the new-tab product callback by wrapping any Throwable in ApiResponse.Error
 * and forwarding it unchanged.
 */
package kr.zalnobex.me.idus.v2.domain.main.newproduct

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import api.ApiResponse

class GetNewTabProductUseCaseExecute1(private val callback: (ApiResponse<Items<ProductsResponse>>) -> Unit): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        callback(ApiResponse.Error(it))
    }
}
