package he0

import androidx.databinding.ObservableField
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/**
 * The network status of a screen's load, which its layout binds (loading, failure with retry, content). [kind] is the
 * number the shrunk build gave each screen's holder (the membership grade screen's is 0); every kind holds the same
 * field, empty until a status is set.
 */
class StatusHolder(val kind: Int) {
    val networkStatus = ObservableField<NetworkStatus>()
}
