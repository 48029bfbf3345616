package targetgroup

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import selectable.ItemState

/**
 * The gift product list's target tabs (ProductListViewModel.targetGroupState): the load result fills [items] with the
 * selected theme's targets (CallbackDispatcher kind 21), shows the row while it has any ([visible], which the list's
 * binding reads) and marks the selected tab's position ([selectedIndex]); opening a tab moves the selection.
 */
class TargetGroupState {
    val items = ArrayList<ItemState>()
    val visible = ObservableBoolean(false)
    val selectedIndex = ObservableInt(0)
}
