package realtimeobservables

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * UI state of the real-time discovery tab: the load status, the loading indicator, the refresh
 * nudge, and whether the list has scrolled past the top area. [kind] is kept as given, as
 * ProductListObservables keeps its own.
 */
class RealTimeDiscoveryObservables(val kind: Int) {

    val status = ObservableField<NetworkStatus>()

    val loadingVisible = ObservableBoolean(false)

    /** Shown after the list has been left alone for a while; hidden on scroll or refresh. */
    val refreshNudgingVisible = ObservableBoolean(false)

    /** Set by the list's scroll listener; true once the list is scrolled past the threshold. */
    val scrollPastThreshold = MutableLiveData<Boolean>(false)
}
