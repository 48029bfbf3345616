package orderlist

import viewevent.ViewEvent

/** Events of the order list screen. */
sealed class OrderListEvent : ViewEvent {
    /** Shows the order [items] in place of the current ones. */
    class UpdateList(val items: List<Any>) : OrderListEvent()

    /** Scrolls the list back to its top. */
    object ScrollToTop : OrderListEvent()
}
