/*
 * A bottom sheet list entry that wraps one product state and always reports the product view type.
 */
package app.talk.bottomsheet2

import app.product.ui.ProductItemState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.talk.detail.bottomsheet.view.BottomSheetItemViewType

class BottomSheetItem(val viewModel: ProductItemState) : ViewTypedItem<BottomSheetItemViewType> {

    /**
     * Uses the enum ordinal, so reordering BottomSheetItemViewType changes this value.
     */
    override val viewType: Int get() {
        return BottomSheetItemViewType.PRODUCT.ordinal
    }
}
