package categorybestitem

import androidx.databinding.ObservableBoolean
import event.EventNotifier

/**
 * One category tab of the home recommend category best section: the category's id and name, and
 * whether it is the selected one (HomeRecommendViewModel keeps exactly one selected). [index] is
 * the tab's place, [sectionPosition] the section's. [eventNotifier] receives the tab's events.
 */
class CategoryItem(
    val index: Int,
    val categoryId: String,
    val name: String,
    selected: Boolean,
    val sectionPosition: Int,
    val eventNotifier: EventNotifier,
) {
    val isSelected = ObservableBoolean(selected)
}
