package usecase

import androidx.databinding.ObservableBoolean

/**
 * Loading and visibility flags of the favorite product list: whether a pull-to-refresh, a next
 * favorite page or a next recommend page is being loaded, whether the full-screen loading indicator
 * shows, whether the list is still on its first page, whether the whole-list empty state shows and
 * whether the category row shows.
 */
class ViewState {
    val isRefreshing = ObservableBoolean(false)
    val isProductPaging = ObservableBoolean(false)
    val isRecommendPaging = ObservableBoolean(false)
    val loadingIndicator = ObservableBoolean(false)
    val isLoadingFirstPage = ObservableBoolean(true)
    val emptyShown = ObservableBoolean(false)
    val isCategoryVisible = ObservableBoolean(false)
}
