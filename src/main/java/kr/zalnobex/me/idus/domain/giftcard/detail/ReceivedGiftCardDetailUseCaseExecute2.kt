/*
 * Delivers the result of loading a received gift card's detail and accepts an Item that may be
 * null.
 */
package kr.zalnobex.me.idus.domain.giftcard.detail

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.ReceivedGiftCardDetailResponse
import resource.Resource

internal class ReceivedGiftCardDetailUseCaseExecute2(
    private val callback: (Resource<Item<ReceivedGiftCardDetailResponse>>) -> Unit
) : Function1<Item<ReceivedGiftCardDetailResponse>?, Unit> {

    override fun invoke(item: Item<ReceivedGiftCardDetailResponse>?) {
        // A non-null Item goes into Resource.Success whole, wrapper included. Unlike the payment
        // and EvlaVik info success paths, item.value is not taken out here, so the callback's type
        // keeps the Item layer.
        if (item != null) {
            callback(Resource.Success<Item<ReceivedGiftCardDetailResponse>>(item))
        } else {
            // A missing body is handed to the shared empty-result handler
            EmptyResultHelper.notifyEmptyResult(callback)
        }
    }
}
