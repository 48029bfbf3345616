/*
 * Delivers a completed gift card payment to the callback as Resource.Success.
 */
package kr.zalnobex.me.idus.domain.giftcard.checkout

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.checkout.GiftCardPaymentResponse
import resource.Resource

internal class RequestGiftCardPaymentUseCaseExecute2(
    private val callback: (Resource<GiftCardPaymentResponse>) -> Unit
) : Function1<Item<GiftCardPaymentResponse>, Unit> {

    override fun invoke(item: Item<GiftCardPaymentResponse>) {
        // The callback's type has no Item wrapper, so item.value is taken out here before it goes
        // into Success.
        callback(Resource.Success<GiftCardPaymentResponse>(item.value))
    }
}
