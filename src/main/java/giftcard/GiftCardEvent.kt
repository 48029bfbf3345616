package giftcard

import viewevent.ViewEvent

/** Events of the received gift card detail screen. */
sealed class GiftCardEvent : ViewEvent {
    /** Shows [message] in a dialog with a confirm button. */
    class ShowMessage(val message: String) : GiftCardEvent()

    /** Opens the product [productUuid]. */
    class OpenProduct(val productUuid: String) : GiftCardEvent()

    /** The card was accepted already: shows the points it became (the accept button's second state). */
    object ShowPoint : GiftCardEvent()
}
