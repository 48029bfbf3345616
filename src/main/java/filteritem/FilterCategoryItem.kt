package filteritem

import quickfilter.QuickFilterItem

/** Category chip of the filter row; [item] is the quick filter it shows and toggles. */
class FilterCategoryItem(val item: QuickFilterItem)
