package bestlist

import app.ui.list2.ViewTypedItem

/**
 * Row of the home best list; T is the row's view-type enum. o_2.e gives its HomeBestListViewType.
 */
interface BestListItem<T : Enum<T>> : ViewTypedItem<T>
