/*
 * Wraps a thrown error in ApiResult.Failure and passes it to the payment callback, with no
 * filtering or retry.
 */
package kr.zalnobex.me.idus.v2.domain.checkout

import result.ApiResult
import kr.zalnobex.me.idus.api.model.checkout.PaymentResponse

/** 주문 결제 도메인 에러 처리기 */
class SendOrderPaymentErrorMapper(private val callback: (ApiResult<PaymentResponse>) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback.invoke(ApiResult.Failure(throwable))
    }
}
