/*
 * Callable that empties the given product slot and refreshes the loading indicator from the
 * controller's loading state.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.common.component.productselection

import loading.LoadingIndicator

import app.productselection.ProductSelectionState as ProductSelectionController
import app.selection.ObservableItem as ProductSlot

internal class SecondProductLambda(private val viewModel: ProductSelectionController) : (ProductSlot) -> Unit {
    override fun invoke(it: ProductSlot) {
        // Unlike the first-slot handler, nothing is shifted in, so the second selector keeps its
        // product.
        it.item.set(null)
        LoadingIndicator.refresh(viewModel.loading)
    }
}
