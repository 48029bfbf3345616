package giftcardevent

import viewevent.ViewEvent

/** Events of a gift card list. */
sealed class GiftCardListEvent : ViewEvent {
    /** The gift cards were loaded; [items] replace the list. */
    class UpdateList(val items: List<Any>) : GiftCardListEvent()
}
