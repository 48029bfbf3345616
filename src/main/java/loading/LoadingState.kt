package loading

import androidx.databinding.ObservableBoolean

/**
 * The paged list's two loading flags that its refresh binding (RefreshListBinding4) shows: [refreshing] drives the
 * swipe-refresh indicator, [footerLoading] the loading row under the list while a next page is fetched.
 */
class LoadingState {
    val refreshing = ObservableBoolean(false)
    val footerLoading = ObservableBoolean(false)
}
