package kr.zalnobex.me.idus.presentation.product.detail.item.detail.delivery.packaging

import packagingmodel.PackagingImageState

internal class PackagingImageSelectAction(
      private val onSelect: (Int) -> Unit,
      private val state: PackagingImageState
) : () -> Unit {

    /**
     * Passes the state's selected index, not a position captured at creation.
     */
    override fun invoke() = onSelect(state.selectedIndex)
}
