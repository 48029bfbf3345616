package app.productselection

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.handlers.CallbackDispatcher
import app.selection.ObservableItem
import functions.Callback
import app.source.ItemSource
import app.util3.toggle

class ProductSelectionState(
    val enabled: Boolean = true,
    source: ItemSource? = null
) {
    val loading = ObservableBoolean(false)
    val title = ObservableField<String>("")
    val subtitle = ObservableField<String>("")

    /**
     * Passing this lets the primary selector's callback read and clear secondarySelector; this
     * works only because secondarySelector is used when the callback runs, not while the state is
     * being built.
     */
    val primarySelector = ObservableItem(
        enabled,
        object : Callback { override fun invoke(p1: Any?): Any? = onSelectionChange(p1) },
        source
    )

    val secondarySelector = ObservableItem(
        enabled,
        CallbackDispatcher(13, this),
        source
    )

    fun selectProduct(product: ProductSelectionModel) {
        // Fill the primary selection then the secondary
        val item = primarySelector.item
        // A product fills the primary slot while it is empty; after that, each new product
        // replaces whatever is in the secondary slot.
        if (item.get() == null) {
            item.set(product)
        } else {
            secondarySelector.item.set(product)
        }

        // Flipped on every selection, so observers are notified even if the loading value ends up
        // where it began.
        loading.toggle()
    }

    /**
     * Moved here from app.productselection.LambdaDispatcher kind 0 (built only in this class).
     */
    private fun onSelectionChange(arg0: Any?): Any? = run {
        // Moves the secondary product into the given slot and clears the secondary one
        val state = this
        val it = arg0 as ObservableItem
        // The secondary value is copied before it is cleared; reversing these two lines would
        // copy null into the slot.
        it.item.set(state.secondarySelector.item.get())
        state.secondarySelector.item.set(null)
        // Toggled rather than set, so each call flips loading and observers see a change
        // either way.
        state.loading.toggle()
        Unit
    }
}
