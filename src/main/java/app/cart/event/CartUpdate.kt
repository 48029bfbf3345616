/*
 * Sealed state whose single case carries an untyped list.
 */
package app.cart.event

import base.BaseState

sealed class CartUpdate : BaseState() {
    data class UpdateList(val list: ArrayList<*>) : CartUpdate()
}
