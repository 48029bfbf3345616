package kr.zalnobex.me.idus.presentation.gift.detail.sent.compose

import app.dratarex.AdUseCases
import app.result5.UiEvent
import cynerix.CyneRixViewModel

/**
 * The clicks of the sent gift's receive-status header (PrilaRenHeader), posted through the
 * header's event notifier as the header's own UI events.
 */
sealed class SentGiftHeaderEvent : UiEvent() {
    /** PENDING: send the gift's share message (its share template) to the receiver again. */
    class SendKakaoMessage(val shareTemplate: AdUseCases) : SentGiftHeaderEvent()

    /** EXPIRED: the sender enters the shipping address themselves. */
    object InputAddress : SentGiftHeaderEvent()
}

/** The PENDING header's share button: asks for the share message to be sent again. */
fun CyneRixViewModel.clickSendToKakaoMessage() {
    eventNotifier.onEntityUpdated(SentGiftHeaderEvent.SendKakaoMessage(shareTemplate))
}

/** The EXPIRED header's button: asks for the shipping address input. */
fun CyneRixViewModel.clickInputAddress() {
    eventNotifier.onEntityUpdated(SentGiftHeaderEvent.InputAddress)
}
