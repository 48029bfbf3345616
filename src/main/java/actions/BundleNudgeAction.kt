package actions

import app.productdetail.bundle.BundleDiscountBottomSheetItem

/** Actions of the bundle discount nudging sheet's view model, handed to the sheet. */
sealed class BundleNudgeAction {

    /** Show the bundle [itemViewModel] (the one that opened the sheet): its products in the sheet's grid. */
    class ShowItem(val itemViewModel: BundleDiscountBottomSheetItem) : BundleNudgeAction()
}
