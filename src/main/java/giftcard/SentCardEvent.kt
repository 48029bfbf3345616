package giftcard

import app.result5.UiEvent

/** Events of the sent gift card detail screen. */
sealed class SentCardEvent : UiEvent() {
    /** Opens the product [productUuid]. */
    class OpenProduct(val productUuid: String) : SentCardEvent()

    /** Shows [message] in an error dialog. */
    class ShowError(val message: String) : SentCardEvent()
}
