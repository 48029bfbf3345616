/*
 * Reacts to the result of accepting a received gift card. A success with a non-empty message
 * counts as accepted, and the message is used as the redirect order id. A success without one
 * reports the response's popup as a failure. Any non-success resource emits ShowError(0).
 */
package kr.zalnobex.me.idus.presentation.giftcard.detail.received.viewmodel

import eventbus.EventBus
import app.event4.RefreshEvent
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.GiftCardAcceptResponse
import resource.Resource
import receivedevent.ReceiveCompleteAction
import receivedevent.ReceivedGiftCardDetailEvent
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.viewmodel.ReceivedGiftCardDetailViewModel

class FetchAcceptGiftCardResult(private val viewModel: ReceivedGiftCardDetailViewModel) :
    (Resource<*>) -> Unit {
    override fun invoke(response: Resource<*>) {
        when (response) {
            is Resource.Success<*> -> {
                // The cast throws if the success data is not a GiftCardAcceptResponse.
                val result = response.data as GiftCardAcceptResponse
                val redirectOrderId = result.message
                if (!redirectOrderId.isNullOrEmpty()) {
                    EventBus.post(RefreshEvent(0))
                    viewModel.emitEvent(ReceivedGiftCardDetailEvent.Accepted(redirectOrderId))
                    viewModel.navigate(ReceiveCompleteAction)
                    viewModel.onAccepted()
                } else {
                    result.popupItem?.let {
                        // The popup body lines are joined with newlines, and a missing title or
                        // body becomes an empty string. If there is no popup, nothing is emitted.
                        viewModel.emitEvent(event = ReceivedGiftCardDetailEvent.AcceptFailed(
                            it.title ?: "",
                            it.body?.map { message -> message }?.joinToString("\n") ?: ""
                        ))
                    }
                }
            }

            else -> {
                viewModel.emitEvent(
                    event = ReceivedGiftCardDetailEvent.ShowError(0)
                )
            }
        }
    }
}
