package shop

import logevent.LogEvent

/**
 * Log events of a category shop list.
 */
sealed class ShopEvent : LogEvent {

    /** A category shop was tapped. */
    class ShopClick(val shopId: String, val shopName: String) : ShopEvent()
}
