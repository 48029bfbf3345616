/*
 * Turns a failure while loading a received gift card's detail into Resource.Error, typed for
 * Item<ReceivedGiftCardDetailResponse>, which is the same result type
 * ReceivedGiftCardDetailUseCaseExecute2 delivers on success.
 */
package kr.zalnobex.me.idus.domain.giftcard.detail

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.ReceivedGiftCardDetailResponse
import resource.Resource

internal class ReceivedGiftCardDetailUseCaseExecute1(
    private val callback: (Resource<Item<ReceivedGiftCardDetailResponse>>) -> Unit
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        callback(Resource.Error<Item<ReceivedGiftCardDetailResponse>>(e))
    }
}
