/*
 * Holder of check flag, position, count, items and view model, plus settable callback.
 */
package app.cart.model

import kotlinutils.Unit
import base.BaseViewModel

class CartListState(
    val checked: Boolean,
    val position: Int,
    val count: Int,
    val items: ArrayList<*>,
    val viewModel: BaseViewModel
) {
    var onUpdate : (() -> Unit)? = null
}
