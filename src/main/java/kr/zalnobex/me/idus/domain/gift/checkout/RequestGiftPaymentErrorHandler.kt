/*
 * Reports a failed gift payment request to the callback as Resource.Error with the original
 * Throwable.
 */
package kr.zalnobex.me.idus.domain.gift.checkout

import kr.zalnobex.me.idus.api.model.gift.payment.PaymentResponse
import resource.Resource

class RequestGiftPaymentErrorHandler(private val callback: (Resource<PaymentResponse>) -> Unit) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
