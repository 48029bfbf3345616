package orderreview.model

import app.result5.BaseState
import reviewlist.OrderReviewItem

sealed class OrderReviewState : BaseState() {
    object Idle : OrderReviewState()
    object Empty : OrderReviewState()
    /**
     * The mutable list is exposed only as a read-only List, though it is not copied.
     */
    class Loaded(
        items : ArrayList<OrderReviewItem>
    ) : OrderReviewState() {
        val items : List<OrderReviewItem> = items
    }
}
