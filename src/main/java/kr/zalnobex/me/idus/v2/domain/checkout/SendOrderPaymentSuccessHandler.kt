/*
 * Unwraps an optional Item and reports its payment response to the callback as ApiResult.Success.
 */
package kr.zalnobex.me.idus.v2.domain.checkout

import result.ApiResult
import usecase.onEmptyResponse
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.checkout.PaymentResponse

/** 주문 결제 도메인 성공 처리기 */
class SendOrderPaymentSuccessHandler(private val callback: (ApiResult<PaymentResponse>) -> Unit) :
    (Item<PaymentResponse>?) -> Unit {
    override fun invoke(item: Item<PaymentResponse>?) {
        val paymentItem = item?.item
        // Unlike the order-info handler, a missing item is passed to the onEmptyResponse extension
        // rather than building a Failure here.
        when {
            paymentItem != null -> callback.invoke(ApiResult.Success(paymentItem))
            else -> callback.onEmptyResponse()
        }
    }
}
