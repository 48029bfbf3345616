package activityitem

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel
import display.category.DisplayCategoryItem

/**
 * One sub-category chip of the category sheet: the category it shows, whether it is the selected
 * one, and the view model a tap on it is dispatched to.
 */
class ActivityItemViewModel(
    @JvmField val category: DisplayCategoryItem,
    @JvmField val eventDispatcher: BaseEventViewModel
) {
    /** Starts from the category's own selection and follows later selection changes. */
    @JvmField
    val isSelected = ObservableBoolean(category.isSelected)
}
