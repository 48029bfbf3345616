package viewstate

import androidx.databinding.ObservableBoolean

/**
 * Flags of the limited coupon screen: a request is running ([isLoading]), a pull-to-refresh is
 * running ([isRefreshing]), the event could not be found and the fail-over view shows
 * ([isFailOver]); [listChanged] is toggled to make bound views rebind the list.
 */
class ViewStates {
    val isLoading = ObservableBoolean(false)
    val isRefreshing = ObservableBoolean(false)
    val isFailOver = ObservableBoolean(false)
    val listChanged = ObservableBoolean(false)
}
