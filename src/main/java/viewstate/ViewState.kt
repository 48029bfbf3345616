package viewstate

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/**
 * Observable state of a survey step: [networkStatus] of its load or submit request and whether
 * its Next button is [enabled] (the keyword step enables it once a keyword is selected).
 * [kind] tells the holders apart, as in the other (kind) state holders.
 */
class ViewState(val kind: Int) {
    val enabled = ObservableBoolean(false)
    val networkStatus = ObservableField(NetworkStatus.LOADING)
}
