package giftcarddetail

import viewevent.ViewEvent

/** Events of the gift card detail screen. */
sealed class GiftCardDetailEvent : ViewEvent {
    /** The point would exceed its limit; shows [title] and [message] with a link to the points. */
    class ShowPointOverflow(val title: String, val message: String) : GiftCardDetailEvent()

    /** Shows [message] to the user. */
    class ShowMessage(val message: String) : GiftCardDetailEvent()

    /** The request failed. */
    object ShowFailure : GiftCardDetailEvent()

    /** Opens the user's points. */
    object OpenPoint : GiftCardDetailEvent()
}
