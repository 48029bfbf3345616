package filter

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import filterstate.FilterItemState

/**
 * A filter row (BaseFilterItemBinding / FrameTextBinding3; the implementation FilterItemBinding shows the row while
 * [isVisible], styles it by [state]'s selection and sends a tap to [eventListener]).
 */
class FilterItem2(
    @JvmField val state: FilterItemState,
    @JvmField val eventListener: EntityEventListener,
    visible: Boolean = true,
) {
    @JvmField val isVisible = ObservableBoolean(visible)
}
