/*
 * Price selection carrying the chosen bundle discount bottom-sheet item; it derives from
 * BaseState, not UiEvent.
 */
package app.detail.event

import app.productdetail.bundle.BundleDiscountBottomSheetItem
import base.BaseState

sealed class PriceAction : BaseState() {
    class ItemSelected(
        val itemViewModel: BundleDiscountBottomSheetItem
    ) : PriceAction()
}
