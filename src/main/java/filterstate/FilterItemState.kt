package filterstate

import androidx.databinding.ObservableBoolean

/** Whether a filter row is selected (FilterItemBinding shows the selected label or the title by it). */
class FilterItemState(selected: Boolean = false) {
    @JvmField val isSelected = ObservableBoolean(selected)
}
