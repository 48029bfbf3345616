/*
 * Applies the availability-check response to one contact item on the send screen. A successful
 * result copies the returned id and point into the item and marks it pending. A failure goes to
 * the view model's error reporter.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.send.viewmodel

import app.gift.send.GiftSendContactItem as SendGiftPointItem
import gift.send.BrireToSendViewModel as SendBrireToViewModel
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.api.model.gift.point.SendBrireTo
import kr.zalnobex.me.idus.api.model.gift.point.SendStatus
import result.ApiResult

class CheckAvailableSendBrireToCallback(
        val viewModel: SendBrireToViewModel,
        val sendItem: SendGiftPointItem
) : (Any?) -> Unit {
    /**
     * The response is cast unchecked to ApiResult of SendBrireTo, so a different type fails here
     * with ClassCastException. Network status becomes SUCCESS even on Failure.
     */
    override fun invoke(response: Any?) {
        (response as ApiResult<SendBrireTo>).let { result ->
            viewModel.networkStatus.set(NetworkStatus.SUCCESS)
            when (result) {
                is ApiResult.Success -> {
                    result.data.apply {
                        with(sendItem) {
                            // this@apply points at the response data, because inside
                            // with(sendItem) plain this is the item; a null id becomes an empty
                            // string and a null point becomes 0.
                            displayName = this@apply.id ?: ""
                            selectedCount.set(this@apply.point ?: 0)
                            sendStatus.set(SendStatus.PENDING)
                        }
                    }
                }
                is ApiResult.Failure -> {
                    // On failure the item's fields are left as they were.
                    viewModel.errorReporter.report(Pair(result.throwable, false))
                }
            }
        }
    }
}
