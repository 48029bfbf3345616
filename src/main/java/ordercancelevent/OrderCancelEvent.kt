package ordercancelevent

import viewevent.ViewEvent

/** Events of the order cancel selection screen. */
sealed class OrderCancelEvent : ViewEvent {
    /** The selectable order items [items] are shown. */
    class ShowItems(val items: List<Any>) : OrderCancelEvent()

    /** Opens the cancel request for the selected items. */
    object RequestCancel : OrderCancelEvent()

    /** Cancelling is not possible; [message] says why. */
    class ShowError(val message: String) : OrderCancelEvent()

    /** The selection is over the cancel threshold described by [info]. */
    class ShowThresholdError(val info: ThresholdErrorInfo) : OrderCancelEvent()

    /** What the threshold error dialog shows: its [title]. */
    class ThresholdErrorInfo(val title: String?)
}
