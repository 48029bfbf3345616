package app.recommendation.state

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The bound state of a recommended product list screen: the toolbar title, the pull-to-refresh
 * spinner, the network status behind the retry layout, the scroll-to-top button, and whether a
 * further page is being loaded (a result then appends instead of replacing).
 */
class ArtistProductFlags {
    @JvmField val title = ObservableField<String>()
    @JvmField val refreshing = ObservableBoolean(false)
    @JvmField val networkStatus = ObservableField<NetworkStatus>()
    @JvmField val fabVisible = ObservableBoolean(false)
    @JvmField val isLoadingMore = ObservableBoolean(false)
}
