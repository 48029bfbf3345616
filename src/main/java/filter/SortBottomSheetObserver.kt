package filter

import androidx.lifecycle.Observer
import app.util3.ConsumableEvent
import app.viewstate.ViewState
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.SortBottomSheetFragment

/**
 * Hands the sort view model's view events to the sort sheet, which shows the options of a Loaded state; a wrapped event is
 * read without taking it, and values that are not view states are ignored.
 */
class SortBottomSheetObserver(private val fragment: SortBottomSheetFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val content = if (value is ConsumableEvent<*>) value.content else value
        (content as? ViewState)?.let { fragment.handleState(it) }
    }
}
