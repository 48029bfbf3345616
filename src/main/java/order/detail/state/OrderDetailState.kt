package order.detail.state

import app.result5.BaseState
import order.detail.item.OrderDetailItem

sealed class OrderDetailState : BaseState() {
    class Loaded(list: ArrayList<OrderDetailItem>) : OrderDetailState() {
        /**
         * The list is exposed read-only; it is not copied, so later changes to the passed list
         * show through.
         */
        val items: List<OrderDetailItem> = list
    }
}
