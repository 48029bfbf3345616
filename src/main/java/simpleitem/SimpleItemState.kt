package simpleitem

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel

/**
 * One selectable text row (SimpleItemBinding3; its implementation FrameTextBinding shows [text], styles it by
 * [isSelected], and a tap on an unselected row posts the row's selection to [eventNotifier]).
 */
class SimpleItemState(
    @JvmField val text: String?,
    @JvmField val eventNotifier: BaseEventViewModel,
    selected: Boolean = false,
) {
    @JvmField val isSelected = ObservableBoolean(selected)
}
