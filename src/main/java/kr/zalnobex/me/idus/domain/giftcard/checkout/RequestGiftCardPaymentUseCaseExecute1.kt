/*
 * Routes a failed gift card payment request to the callback, wrapping its Throwable in
 * Resource.Error<GiftCardPaymentResponse> with no other handling.
 */
package kr.zalnobex.me.idus.domain.giftcard.checkout

import kr.zalnobex.me.idus.api.model.giftcard.checkout.GiftCardPaymentResponse
import resource.Resource

internal class RequestGiftCardPaymentUseCaseExecute1(
    private val callback: (Resource<GiftCardPaymentResponse>) -> Unit
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        callback(Resource.Error<GiftCardPaymentResponse>(e))
    }
}
