package kr.zalnobex.me.idus.presentation.giftcard.common.component.productselection

import binding.FieldBinder
import product.ProductSelectionItem
import app.productselection.ProductSelectionState

class FirstProductSelected(private val viewModel: ProductSelectionState) : (ProductSelectionItem) -> Unit {
    override fun invoke(item: ProductSelectionItem) {
        // Read before clearing, because the pending product is reset to null right after it moves
        // onto the item.
        val selectedProduct = viewModel.state.pendingProduct.get()

        // Hand the pending product over to the item and clear it
        item.selected.set(selectedProduct)
        viewModel.state.pendingProduct.set(null)
        // Rebinding after both sets means the list is redrawn once with the new selection and no
        // pending product.
        FieldBinder.bind(viewModel.products)
    }
}
