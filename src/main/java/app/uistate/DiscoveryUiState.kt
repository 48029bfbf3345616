package app.uistate

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The screen state of the discovery tab's recommendation list (BriveLorViewModel.uiState), under the
 * names its generated binding app.binding2.BriveLorBinding reads: [loading] drives the pull-to-refresh
 * spinner, [fabVisible] the scroll-to-top button, [networkStatus] the retry layout and the list's
 * visibility (shown on SUCCESS), [footerVisible] the refresh nudge bar.
 */
class DiscoveryUiState {
    @JvmField
    val loading = ObservableBoolean(false)

    @JvmField
    val fabVisible = ObservableBoolean(false)

    @JvmField
    val networkStatus = ObservableField<NetworkStatus>()

    @JvmField
    val footerVisible = ObservableBoolean(false)
}
