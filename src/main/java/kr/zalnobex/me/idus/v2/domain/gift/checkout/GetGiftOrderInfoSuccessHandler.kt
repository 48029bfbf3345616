/*
 * Unwraps the checkout response from its Item envelope and hands only the inner item to the
 * callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.gift.checkout

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.checkout.CheckoutResponse
import result.ApiResult

class GetGiftOrderInfoSuccessHandler(
    val callback: (ApiResult<CheckoutResponse>) -> Unit
) : (Item<CheckoutResponse>) -> Unit {
    override fun invoke(p1: Item<CheckoutResponse>) {
        callback(ApiResult.Success(p1.item))
    }
}
