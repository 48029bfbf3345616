package kr.zalnobex.me.idus.v2.presentation.giftcard.common.component.productselection

import loading.LoadingIndicator

import productslot.ProductSlot

internal class SecondProductLambda(private val viewModel: ProductSelectionController) : (ProductSlot) -> Unit {
    override fun invoke(it: ProductSlot) {
        // Clears only the slot passed in; the first slot keeps its product.
        it.product.set(null)
        LoadingIndicator.refresh(viewModel.loadingIndicator)
    }
}
