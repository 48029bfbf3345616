package app.listing

import androidx.databinding.ObservableBoolean

/** One tab of a tabbed list (the notification list's categories): its position, the category it filters by, its selection. */
class SimpleItemState(val position: Int, val category: String?, selected: Boolean = false) {
    val isSelected = ObservableBoolean(selected)
}
