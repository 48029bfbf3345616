package uievents

import app.result5.UiEvent
import filterstate.FilterItemState

/** Taps on a filter row (FilterItemBinding), sent to the row's listener. */
sealed class ItemEvents : UiEvent() {
    /** A signed-in user tapped the row whose selection is [state]. */
    class ItemClickEvent(val state: FilterItemState) : ItemEvents()
}
