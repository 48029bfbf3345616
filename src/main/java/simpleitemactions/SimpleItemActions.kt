package simpleitemactions

import simpleitem.SimpleItemState

/** Actions of the selectable text rows (FrameTextBinding), posted to the row's view model. */
sealed class SimpleItemActions {
    /** The unselected row [item] was tapped: it is to become the selected one. */
    class SelectItem(val item: SimpleItemState) : SimpleItemActions()
}
