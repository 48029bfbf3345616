/*
 * Handles sent gift cards the same way the received-card detail handler does, with the nullable
 * Item choosing between two outcomes.
 */
package kr.zalnobex.me.idus.domain.giftcard.detail

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.sent.SentGiftCardDetailResponse
import resource.Resource

internal class SentGiftCardDetailUseCaseExecute2(
    private val callback: (Resource<Item<SentGiftCardDetailResponse>>) -> Unit
) : Function1<Item<SentGiftCardDetailResponse>?, Unit> {

    override fun invoke(item: Item<SentGiftCardDetailResponse>?) {
        // Only a non-null Item reaches Resource.Success, passed whole with its wrapper. A null
        // result skips Success and goes to EmptyResultHelper with the same callback.
        if (item != null) {
            callback(Resource.Success<Item<SentGiftCardDetailResponse>>(item))
        } else {
            // A missing body is handed to the shared empty-result handler
            EmptyResultHelper.notifyEmptyResult(callback)
        }
    }
}
