package app.filter.presenter

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import quickfilter.QuickFilterItem

/**
 * Header of a filtered product list: the filter button, the sort button, the quick filter chips
 * and the observed total product count that the header text shows.
 */
class ExhibitionDetailData(
    @JvmField val filter: QuickFilterItem,
    @JvmField val sort: QuickFilterItem,
    @JvmField val list: List<QuickFilterItem>,
) {
    /**
     * Total number of products in the list; starts at 0 until the first page arrives.
     */
    @JvmField
    val count = ObservableInt(0)

    /**
     * Whether the header's buttons take clicks; the header is interactive until switched off.
     */
    @JvmField
    val enabled = ObservableBoolean(true)

    /**
     * The sort button, under the name the sort option bindings read.
     */
    @JvmField
    val item: QuickFilterItem = sort

    /**
     * The filter button, whose title and selected count the filter bindings show.
     */
    val quickFilterItem: QuickFilterItem
        get() = filter

    fun setTotalCount(total: Int) {
        count.set(total)
    }

    fun updateCount(total: Int) {
        count.set(total)
    }
}
