/*
 * Handles the outcome of accepting a received gift card, where the response may be null.
 */
package kr.zalnobex.me.idus.domain.giftcard.detail

import util.EmptyResultHelper
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.GiftCardAcceptResponse
import resource.Resource

internal class AcceptGiftCardUseCaseExecute2(
    private val callback: (Resource<GiftCardAcceptResponse>) -> Unit
) : Function1<GiftCardAcceptResponse?, Unit> {

    override fun invoke(response: GiftCardAcceptResponse?) {
        // A non-null response becomes Resource.Success, and null goes to EmptyResultHelper with
        // the same callback, so this class never builds a Success from a null response.
        if (response != null) {
            callback(Resource.Success<GiftCardAcceptResponse>(response))
        } else {
            // A missing body is handed to the shared empty-result handler
            EmptyResultHelper.notifyEmptyResult(callback)
        }
    }
}
