package fold

import logevent.LogEvent

/** The fold button of a detail list: [isExpand] true shows the folded items, false hides them. */
sealed class FoldEntity : LogEvent {

    class ToggleClick(val isExpand: Boolean) : FoldEntity()
}
