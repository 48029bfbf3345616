/*
 * Models one filter section and the items its view shows. visibleItems is filled at construction
 * and again on each updateVisibleItems call. For the category and attribute display types, when
 * there are more children than maxVisibleCount, it holds only the first maxVisibleCount children
 * plus a SEE_MORE item. In every other case it holds all children. expanded is an observable flag
 * for binding.
 */
package quickfilter

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import app.filter.presenter.FilterListPresenter
import app.search.filter.FilterItem2
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.v2.presentation.common.filter.enums.FilterSelectType

class FilterSection2(
    val key: String,
    val displayType: String,
    val selectType: FilterSelectType,
    val title: String, // view mapping에 사용되는 값
    val childrenItem: List<FilterItem2>,
    val extraQuery: String,
    val groupLabel: String,
    val groupKey: String,
    val maxVisibleCount: Int,
    eventNotifier: FilterListPresenter,
) {
    /**
     * The presenter is kept under the wider EntityEventListener type and is also given to the
     * SEE_MORE item.
     */
    val eventNotifier: EntityEventListener = eventNotifier
    val expanded = ObservableBoolean(false)
    val visibleItems = ObservableArrayList<FilterItem2>()
    // Set while this section has a selection other than its default (FilterListPresenter).
    val hasSelection = ObservableBoolean(false)

    init {
        updateVisibleItems()
    }

    fun updateVisibleItems() {
        if (displayType == "DISPLAY_CATEGORY" || displayType == "ATTRIBUTE_ALL") {
            // The shortened list is built only while visibleItems is empty, so a second call
            // replaces it with every child; for example, 7 children with maxVisibleCount 5 give 5
            // children plus SEE_MORE first, then all 7.
            if (visibleItems.isEmpty()) {
                val totalCount = childrenItem.size
                if (totalCount > maxVisibleCount) {
                    val displayItems = childrenItem.take(maxVisibleCount)
                    visibleItems.clear()
                    visibleItems.addAll(displayItems)

                    // The SEE_MORE item takes the last child's index.
                    visibleItems.add(
                        FilterItem2(
                            index = childrenItem.lastOrNull()?.index ?: 0,
                            title = displayType,
                            value = groupLabel,
                            label = groupKey,
                            selectType = FilterSelectType.SINGLE,
                            isChecked = false,
                            viewTypeName = "SEE_MORE",
                            eventNotifier = eventNotifier
                        )
                    )
                    // Returning here skips the reset below, which would overwrite the shortened
                    // list.
                    return
                }
            }
        }
        visibleItems.clear()
        visibleItems.addAll(childrenItem)
    }
}
