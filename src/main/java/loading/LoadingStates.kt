package loading

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/** Loading flag and network status that a screen's layout binds to. */
class LoadingStates {
    val loading = ObservableBoolean(false)
    val networkStatus = ObservableField<NetworkStatus>()

    companion object {
        /** Shows the loading indicator bound to [loading]. */
        fun show(loading: ObservableBoolean) {
            loading.set(true)
        }
    }
}
