/*
 * Forwards a received realtime-purchase product list to the callback wrapped in
 * ApiResponse.Success.
 */
package kr.zalnobex.me.idus.v2.domain.main.purchase

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import api.ApiResponse

class GetRealtimePurchaseUseCaseExecute2(private val callback: (ApiResponse<Items<ProductsResponse>>) -> Unit): (Items<ProductsResponse>) -> Unit {
    override fun invoke(it: Items<ProductsResponse>) {
        // There is no items check here, so a null or empty list still arrives as Success, never
        // Empty.
        callback(ApiResponse.Success(it))
    }
}
