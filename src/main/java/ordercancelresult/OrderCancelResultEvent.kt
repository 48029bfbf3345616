package ordercancelresult

import app.result5.UiEvent

/** Events of the order cancel result screen. */
sealed class OrderCancelResultEvent : UiEvent() {
    /** Goes back to the home screen. */
    object GoHome : OrderCancelResultEvent()

    /** Closes the screen without going home. */
    object Close : OrderCancelResultEvent()

    /** Sends the cancel request again. */
    object Retry : OrderCancelResultEvent()

    /** The cancel's outcome arrived: the screen lists [items] (status lines, products, refund, policy rows). */
    class ShowResult(val items: List<Any>) : OrderCancelResultEvent()
}
