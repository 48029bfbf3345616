package bottomsheetmodel

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.talk.detail.bottomsheet.view.BottomSheetItemViewType

/**
 * Model of the talk detail bottom sheet: the linked products and the linked artists it lists
 * (products first), and the action the sheet registers to expand or hide itself.
 */
class DrawingUtils(
    val productItems: List<ViewTypedItem<BottomSheetItemViewType>>,
    val artistItems: List<ViewTypedItem<BottomSheetItemViewType>>
) {
    var bottomSheetCallback: (() -> Unit)? = null
}
