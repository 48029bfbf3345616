/*
 * Converts a received new-tab product list into an ApiResponse, choosing Empty or Success from its
 * items.
 */
package kr.zalnobex.me.idus.v2.domain.main.newproduct

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import api.ApiResponse

class GetNewTabProductUseCaseExecute2(private val callback: (ApiResponse<Items<ProductsResponse>>) -> Unit): (Items<ProductsResponse>) -> Unit {
    override fun invoke(it: Items<ProductsResponse>) {
        // Null or empty items give Empty; a list with at least one product is passed on whole as
        // Success.
        if (it.items.isNullOrEmpty()) {
            callback(ApiResponse.Empty())
        } else {
            callback(ApiResponse.Success(it))
        }
    }
}
