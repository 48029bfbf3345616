package app.talk.bottomsheet2

import app.product.ui.ProductItemState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.talk.detail.bottomsheet.view.BottomSheetItemViewType

class BottomSheetItem(val viewModel: ProductItemState) : ViewTypedItem<BottomSheetItemViewType> {

    /**
     * Always PRODUCT's ordinal, so reordering BottomSheetItemViewType changes this value.
     */
    override fun getViewType(): Int {
        return BottomSheetItemViewType.PRODUCT.ordinal
    }
}
