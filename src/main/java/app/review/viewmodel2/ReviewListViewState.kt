/*
 * Holds observable flags and input text for list layouts. ReviewListViewModel toggles isLoading,
 * isRefreshing, isMoreLoading and isEmpty, and clears text after a successful write.
 */
package app.review.viewmodel2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class ReviewListViewState {

    val isLoading = ObservableBoolean(false)
    val isEmpty = ObservableBoolean(false)
    /**
     * Typed as Any and starting as ""; writeComment sets it back to "" after a successful write.
     */
    val text = ObservableField<Any>("")
    val isRefreshing = ObservableBoolean(false)
    val isMoreLoading = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
}

class NetworkListViewState {

    /**
     * Starts in LOADING, while data starts null.
     */
    val status = ObservableField<Any>(NetworkStatus.LOADING)
    val data = ObservableField<Any>()
    val isLoading = ObservableBoolean(false)
    val isEmpty = ObservableBoolean(false)
    val isRefreshing = ObservableBoolean(false)
    val isMoreLoading = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
}
