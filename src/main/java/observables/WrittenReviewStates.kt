package observables

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus

/**
 * The written review list's flags (v2 WrittenReviewViewModel): the request [status], [loading] while a page
 * loads, [indicator] the pull-to-refresh indicator, [empty] when there is nothing to show.
 */
class WrittenReviewStates {
    val status = ObservableField<NetworkStatus>()
    val loading = ObservableBoolean(false)
    val indicator = ObservableBoolean(false)
    val empty = ObservableBoolean(false)
}
