/*
 * Screen states of the order review list: idle, empty, or loaded with review list items.
 */
package orderreview.model

import base.BaseState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListViewType

sealed class OrderReviewState : BaseState() {
    object Idle : OrderReviewState()
    object Empty : OrderReviewState()
    class Loaded(
        items : ArrayList<ViewTypedItem<ReviewListViewType>>
    ) : OrderReviewState() {
        /**
         * Exposes the constructor's ArrayList as a read-only List; it is the same list object, not
         * a copy.
         */
        val items : List<ViewTypedItem<ReviewListViewType>> = items
    }
}
