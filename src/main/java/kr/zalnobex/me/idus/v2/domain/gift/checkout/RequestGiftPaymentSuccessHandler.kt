/*
 * Unwraps the payment response from its Item envelope and delivers the inner item to the callback
 * as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.gift.checkout

import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.gift.payment.PaymentResponse
import result.ApiResult

class RequestGiftPaymentSuccessHandler(
    val callback: (ApiResult<PaymentResponse>) -> Unit
) : (Item<PaymentResponse>) -> Unit {
    override fun invoke(p1: Item<PaymentResponse>) {
        callback(ApiResult.Success(p1.item))
    }
}
