/*
 * Reports a failed gift order info request to the callback as Resource.Error with the original
 * Throwable.
 */
package kr.zalnobex.me.idus.domain.gift.checkout

import kr.zalnobex.me.idus.api.model.gift.checkout.CheckoutResponse
import resource.Resource

class GetGiftOrderInfoErrorHandler(private val callback: (Resource<CheckoutResponse>) -> Unit) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        callback(Resource.Error(e))
    }
}
