/*
 * Turns any Throwable from the gift payment request into ApiResult.Failure and passes it to the
 * stored callback.
 */
package kr.zalnobex.me.idus.v2.domain.gift.checkout

import kr.zalnobex.me.idus.api.model.gift.payment.PaymentResponse
import result.ApiResult

class RequestGiftPaymentFailureHandler(
    val callback: (ApiResult<PaymentResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
