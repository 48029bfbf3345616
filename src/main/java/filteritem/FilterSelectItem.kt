package filteritem

import app.filter.presenter.ExhibitionDetailData

/** Chip of the filter row that opens the filter sheet; [state] holds the filter button and the chips it counts. */
class FilterSelectItem(val state: ExhibitionDetailData)
