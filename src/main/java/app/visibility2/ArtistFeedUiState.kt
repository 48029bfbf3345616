/*
 * Bundles the observable flags of the artist feed screen; the network status starts at LOADING and
 * every flag starts false until the view model sets it.
 */
package app.visibility2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import kr.zalnobex.me.idus.common.enums.NetworkStatus

class ArtistFeedUiState {
    val networkStatus = ObservableField(NetworkStatus.LOADING)

    init {
        ObservableField("")
    }

    val isEmpty = ObservableBoolean(false)
    val isRefreshing = ObservableBoolean(false)
    val isTooltipVisible = ObservableBoolean(false)
    val isScrollTopVisible = ObservableBoolean(false)

    /**
     * Exposed as a plain field with no getter.
     */
    @JvmField
    val isEmpathyAnimating = ObservableBoolean(false)

    @JvmField
    val isFooterLoading = ObservableBoolean(false)
}
