package orderrefundevent

import app.result5.BaseState

/** State entities of the order refund screen. */
sealed class OrderRefundEvent : BaseState() {
    /** Asks the user to pick one of [reasons]; [selectedReason] starts checked when listed. */
    class SelectReason(val reasons: List<String>, val selectedReason: String?) : OrderRefundEvent()

    /** Shows [message] in an alert. */
    class ShowMessage(val message: String?) : OrderRefundEvent()

    /** Asks the user to confirm the refund request described by [message]. */
    class ConfirmRefund(val message: String) : OrderRefundEvent()

    /** The refund request succeeded. */
    object RefundCompleted : OrderRefundEvent()

    /** Animates the next layout change of the content. */
    object AnimateLayout : OrderRefundEvent()

    /** The refundable [items] were loaded. */
    class ItemsLoaded(val items: List<Any>) : OrderRefundEvent()
}
