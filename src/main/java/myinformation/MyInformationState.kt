/*
 * Holds the page's bindable state: every flag starts false, the text fields start empty and the
 * network status starts at LOADING, so bound views refresh whenever a field is set.
 */
package myinformation

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class MyInformationState {
    val networkStatus = ObservableField<NetworkStatus>(NetworkStatus.LOADING)
    val loading = ObservableBoolean(false)
    val text = ObservableField<String>("")
    val error = ObservableBoolean(false)
    val visible = ObservableBoolean(false)
    val refreshing = ObservableBoolean(false)
    val enabled = ObservableBoolean(false)
    /** Profile image of the signed-in user; empty until the main images arrive. */
    val userImageUrl = ObservableField<String>("")
}
