/*
 * Handles a selection by setting the item's product to null, leaving the secondary selector
 * untouched, then passes the state's loading field to FieldBinder.
 */
package kr.zalnobex.me.idus.presentation.giftcard.common.component.productselection

import binding.FieldBinder
import app.selection.ObservableItem as ProductSelectionItem
import app.productselection.ProductSelectionState

class SecondProductSelected(private val viewModel: ProductSelectionState) : (ProductSelectionItem) -> Unit {
    override fun invoke(item: ProductSelectionItem) {
        // Clear the item's selected product
        item.item.set(null)
        FieldBinder.bind(viewModel.loading)
    }
}
