package giftcardevent

import viewevent.ViewEvent

/** Events of a gift card list. */
sealed class GiftCardListEvent : ViewEvent {
    /** The gift cards were loaded; [items] replace the list. */
    class UpdateList(val items: List<Any>) : GiftCardListEvent()

    /** A gift card of the order [orderId] was tapped; logged by the list's log service. */
    class ClickGiftCard(val orderId: String?) : GiftCardListEvent(), logevent.LogEvent
}
