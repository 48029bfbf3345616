/*
 * Lists the states a sheet screen can be in as a closed set, so a when over SheetState can be
 * exhaustive. States without data are singleton objects compared by identity, while the rest are
 * classes carrying a flag, text or lists. TextState alone also has a mutable field, rows, that can
 * be set after construction.
 */
package app.sheet.model

import activityitem.ActivityItemViewModel
import app.category.viewmodel.SingleSelectSheetItemViewModel
import base.BaseState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.category.product.item.list.CategoryProductListViewType

sealed class SheetState : BaseState() {
    object EmptyState : SheetState()
    object LoadingState : SheetState()
    object ConfirmedState : SheetState()
    object CancelledState : SheetState()
    object DismissedState : SheetState()
    class ToggleState(val value: Boolean) : SheetState()
    class TextState(val value: String?) : SheetState() {
        /** The product rows a list screen shows for this state (CategoryProductListActivity); empty unless set. */
        var rows: List<ViewTypedItem<CategoryProductListViewType>> = emptyList()
    }
    class ItemListState(val items: List<ActivityItemViewModel>) : SheetState()
    class ItemState(val sheetItemViewModel: SingleSelectSheetItemViewModel) : SheetState()
    /**
     * The items here are untyped, so consumers must cast each element themselves.
     */
    class ItemsState(val items: List<Any>) : SheetState()
}
