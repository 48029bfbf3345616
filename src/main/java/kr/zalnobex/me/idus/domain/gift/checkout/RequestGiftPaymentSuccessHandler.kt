/*
 * Unwraps the PaymentResponse from the data field of the Item envelope and passes it to the
 * callback as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.gift.checkout

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.payment.PaymentResponse
import resource.Resource

class RequestGiftPaymentSuccessHandler(private val callback: (Resource<PaymentResponse>) -> Unit) : Function1<Item<PaymentResponse>, Unit> {
    override fun invoke(item: Item<PaymentResponse>) {
        callback(Resource.Success(item.data))
    }
}
