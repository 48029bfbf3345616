package app.filter

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel

/**
 * One filter row (RecyclerSpaceBinding and its implementation ClickableCardBinding): [selected] drives the
 * row's selected look, a tap on the row runs [onClick], a tap on its footer posts to [eventNotifier].
 */
class FilterItemState(
    @JvmField val selected: ObservableBoolean,
    @JvmField val onClick: (() -> Unit)?,
    @JvmField val eventNotifier: BaseEventViewModel,
)
