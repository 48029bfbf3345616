package app.handlers

import app.productselection.ProductSelectionState
import app.selection.ObservableItem
import app.util3.toggle
import functions.Callback

/**
 * Callback whose body is chosen by [kind]; [target] is the object the callback was made for.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?
) : Callback {
    override fun invoke(arg0: Any?): Any? = when (kind) {
        13 -> {
            // The secondary slot of a product selection was emptied: nothing moves into it, it is
            // just cleared, and loading is flipped so observers see the change.
            val state = target as ProductSelectionState
            val slot = arg0 as ObservableItem
            slot.item.set(null)
            state.loading.toggle()
            Unit
        }
        else -> throw IllegalArgumentException("Unknown callback kind $kind")
    }
}
