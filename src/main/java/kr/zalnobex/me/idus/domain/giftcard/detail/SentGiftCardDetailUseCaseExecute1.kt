/*
 * Turns a failure while loading a sent gift card's detail into
 * Resource.Error<Item<SentGiftCardDetailResponse>>, the same result type
 * SentGiftCardDetailUseCaseExecute2 delivers on success.
 */
package kr.zalnobex.me.idus.domain.giftcard.detail

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.sent.SentGiftCardDetailResponse
import resource.Resource

internal class SentGiftCardDetailUseCaseExecute1(
    private val callback: (Resource<Item<SentGiftCardDetailResponse>>) -> Unit
) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        callback(Resource.Error<Item<SentGiftCardDetailResponse>>(e))
    }
}
