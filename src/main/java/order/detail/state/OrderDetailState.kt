/*
 * Screen state that holds a loaded order's detail items as a read-only list.
 */
package order.detail.state

import app.result5.BaseState

sealed class OrderDetailState : BaseState() {
    class Loaded(list: ArrayList<Any>) : OrderDetailState() {
        val items: List<Any> = list
    }
}
