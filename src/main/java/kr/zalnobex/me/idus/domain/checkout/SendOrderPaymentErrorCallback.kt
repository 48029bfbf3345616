package kr.zalnobex.me.idus.domain.checkout

import kr.zalnobex.me.idus.api.model.checkout.PaymentResponse
import resource.Resource

/**
 * Passes a failed order payment request on to the callback as an error.
 */
class SendOrderPaymentErrorCallback(private val callback: ((Resource<PaymentResponse>) -> Unit)) :
    (Throwable) -> Unit {
    /**
     * The throwable is forwarded as it is, with no mapping to another error type.
     */
    override fun invoke(throwable: Throwable) {
        callback.invoke(Resource.Error<PaymentResponse>(throwable))
    }
}
