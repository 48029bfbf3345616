package app.productdetail.bundle

/**
 * The bundle-discount bottom-sheet row is imported under this name by the detail events and
 * observers; it is the same class as [BundleDiscountBottomSheetItemViewModel].
 */
typealias BundleDiscountBottomSheetItem = BundleDiscountBottomSheetItemViewModel
