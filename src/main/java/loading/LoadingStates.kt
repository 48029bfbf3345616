package loading

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/** Loading flag and network status that a screen's layout binds to. */
class LoadingStates {
    val loading = ObservableBoolean(false)
    val networkStatus = ObservableField<NetworkStatus>()

    /** The search home's sections: the recent words and the trending queries are loaded (true) or not. */
    val recentlySearchLoading = ObservableBoolean(false)
    val trendLoading = ObservableBoolean(false)

    /** When the trending queries were last loaded, as the search home shows it. */
    val trendUpdatedAt = ObservableField<String>("")

    companion object {
        /** Shows the loading indicator bound to [loading]. */
        fun show(loading: ObservableBoolean) {
            loading.set(true)
        }
    }
}
