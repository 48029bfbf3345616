package pagestate

import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Load state of a page that a tab list screen binds: the page title and the network status of its
 * last request (app/binding2/RetryListBinding reads both; the discovery tab menu result sets them).
 */
class PageState {
    @JvmField
    val title = ObservableField<String>()

    @JvmField
    val networkStatus = ObservableField<NetworkStatus>()
}
