/*
 * A list item wrapping a QuickFilterItem, typed by the ordinal that ViewMappers returns.
 */
package app.quickfilter

import app.bridge.ViewMappers
import quickfilter.QuickFilterItem

class QuickFilterItemEntity(val viewModel: QuickFilterItem) : QuickFilterViewItem {
    override val viewType: Int
        get() = ViewMappers.toQuickFilterBarViewType(this).ordinal
}
