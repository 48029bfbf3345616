package filter

import androidx.lifecycle.Observer
import app.viewstate.ViewState
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.SortBottomSheetFragment

/**
 * Hands each state of the sort view model to the sort sheet; values that are not view states are
 * ignored.
 */
class SortStateObserver(private val fragment: SortBottomSheetFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        (value as? ViewState)?.let { fragment.handleState(it) }
    }
}
