/*
 * Moves the product waiting in the state's secondary selector into the chosen item, then empties
 * the selector.
 */
package kr.zalnobex.me.idus.presentation.giftcard.common.component.productselection

import binding.FieldBinder
import app.selection.ObservableItem as ProductSelectionItem
import app.productselection.ProductSelectionState

class FirstProductSelected(private val viewModel: ProductSelectionState) : (ProductSelectionItem) -> Unit {
    override fun invoke(item: ProductSelectionItem) {
        // This is read first, because once the selector is set to null the pending product would
        // be lost.
        val selectedProduct = viewModel.secondarySelector.item.get()

        // Hand the pending product over to the item and clear it
        item.item.set(selectedProduct)
        viewModel.secondarySelector.item.set(null)
        FieldBinder.bind(viewModel.loading)
    }
}
