/*
 * Cart screen states: Empty is one shared instance from its companion, and Loaded carries the list
 * to show.
 */
package app.cart.state

import base.BaseState
import wrapper.ViewTypeWrapper

sealed class CartState: BaseState() {
    class Empty private constructor() : CartState() {
        companion object {
            val instance = Empty()
        }
    }

    class Loaded(val list: List<ViewTypeWrapper>) : CartState()

}
