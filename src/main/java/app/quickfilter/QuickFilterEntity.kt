/*
 * A list item wrapping exhibition detail data; its view type is the ordinal from ViewMappers.
 */
package app.quickfilter

import app.bridge.ViewMappers
import app.filter.presenter.ExhibitionDetailData

class QuickFilterEntity(val viewModel: ExhibitionDetailData) : QuickFilterViewItem {
    override val viewType: Int
        get() = ViewMappers.toQuickFilterBarViewType(this).ordinal
}
