package app.cart.model

import kotlin.Unit
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel

class CartListState(
    val checked: Boolean,
    val position: Int,
    val count: Int,
    val items: ArrayList<*>,
    val viewModel: CartViewModel
) {
    /**
     * Optional callback; while it is null, updates notify no one.
     */
    var onUpdate : (() -> Unit)? = null
}
