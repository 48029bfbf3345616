package app.recommend

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Every flag but the two visibilities starts false and the status starts at LOADING, so a new
 * screen shows the loading state.
 */
class RecommendViewState {
    val title: ObservableField<String> = ObservableField("")
    val loading: ObservableBoolean = ObservableBoolean(false)
    val error: ObservableBoolean = ObservableBoolean(false)
    val empty: ObservableBoolean = ObservableBoolean(false)
    val refreshing: ObservableBoolean = ObservableBoolean(false)
    val status: ObservableField<NetworkStatus> = ObservableField(NetworkStatus.LOADING)
    val hasMore: ObservableBoolean = ObservableBoolean(false)
    /** The product information header's visibility (RecommendationListBinding2); shown from the start, as in the layout. */
    val productInfoVisible: ObservableBoolean = ObservableBoolean(true)
    /** The back button's visibility (RecommendationListBinding2); shown from the start, as in the layout. */
    val backButtonVisible: ObservableBoolean = ObservableBoolean(true)
}
