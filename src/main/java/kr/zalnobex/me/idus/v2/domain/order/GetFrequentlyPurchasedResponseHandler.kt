/*
 * Checks the frequently purchased product list before reporting it: a null or empty list goes to
 * ErrorHandler.handleEmpty, so Success is only sent with at least one product.
 */
package kr.zalnobex.me.idus.v2.domain.order

import handler.ErrorHandler
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.v2.api.model.order.frequently.FrequentlyPurchasedProduct
import result.ApiResult

internal class GetFrequentlyPurchasedResponseHandler(
    private val callback: (ApiResult<List<FrequentlyPurchasedProduct>>) -> Unit
) : (Items<FrequentlyPurchasedProduct>) -> Unit {
    override fun invoke(p1: Items<FrequentlyPurchasedProduct>) {
        val items = p1.items
        if (items.isNullOrEmpty()) {
            ErrorHandler.handleEmpty(callback)
        } else {
            callback(ApiResult.Success(items))
        }
    }
}
