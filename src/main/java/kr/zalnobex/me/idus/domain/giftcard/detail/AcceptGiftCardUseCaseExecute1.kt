/*
 * Wraps any Throwable from the accept-gift-card request in Resource.Error<GiftCardAcceptResponse>
 * and passes it straight to the callback, without retry or filtering.
 */
package kr.zalnobex.me.idus.domain.giftcard.detail

import kr.zalnobex.me.idus.api.model.giftcard.detail.received.GiftCardAcceptResponse
import resource.Resource

internal class AcceptGiftCardUseCaseExecute1(
    private val callback: (Resource<GiftCardAcceptResponse>) -> Unit
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        callback(Resource.Error<GiftCardAcceptResponse>(e))
    }
}
