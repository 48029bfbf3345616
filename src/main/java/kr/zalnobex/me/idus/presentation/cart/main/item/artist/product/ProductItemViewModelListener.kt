/*
 * Keeps a product item's displayValue in step with an observed long value.
 */
package kr.zalnobex.me.idus.presentation.cart.main.item.artist.product

import androidx.databinding.ObservableLong

internal class ProductItemViewModelListener(
    private val owner: ProductItemViewModel
) : (ObservableLong) -> Unit {
    override fun invoke(p1: ObservableLong) {
        // The changed value p1 is ignored, and the result is recomputed entirely from the owner's
        // current state.
        owner.displayValue.update(owner.computeDisplayValue())
    }
}
