/*
 * Callable that moves the second selector's product into the given slot, clears the second
 * selector, then refreshes the loading indicator from the controller's loading state.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.common.component.productselection

import loading.LoadingIndicator

import app.productselection.ProductSelectionState as ProductSelectionController
import app.selection.ObservableItem as ProductSlot

internal class FirstProductLambda(private val viewModel: ProductSelectionController) : (ProductSlot) -> Unit {
    override fun invoke(it: ProductSlot) {
        // 두 번째 상품 값을 옮겨 오고 두 번째 자리는 비운다
        it.item.set(viewModel.secondarySelector.item.get())
        // This must run after the copy above, or the slot would receive null instead of the second
        // product.
        viewModel.secondarySelector.item.set(null)
        LoadingIndicator.refresh(viewModel.loading)
    }
}
