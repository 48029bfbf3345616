package kr.zalnobex.me.idus.presentation.product.detail.item.detail.delivery.packaging

import product.packaging.PackagingImageItemViewModel

internal class PackagingImageSelectAction(
      private val onSelect: (Int) -> Unit,
      private val state: PackagingImageItemViewModel
) : () -> Unit {

    /**
     * Passes the index of the tapped image item.
     */
    override fun invoke() = onSelect(state.index)
}
