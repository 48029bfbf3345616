package ui

import androidx.databinding.ObservableBoolean

/**
 * Visibility flags of the order list screen: the full-screen loading, the list, the load-more
 * footer, the pull-to-refresh spinner and the two empty views (plain list, search result).
 */
class OrderListViewState {
    val loadingVisible = ObservableBoolean(false)
    val listVisible = ObservableBoolean(false)
    val loadMoreVisible = ObservableBoolean(false)
    val refreshing = ObservableBoolean(false)
    val emptyVisible = ObservableBoolean(false)
    val searchEmptyVisible = ObservableBoolean(false)
}
