package status

import androidx.databinding.ObservableField
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/** The network status of a screen's current request, for binding. */
class NetworkStatusHolder {
    val status = ObservableField<NetworkStatus>()
}
