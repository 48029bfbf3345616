package order.detail.state

import base.state.BaseState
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
