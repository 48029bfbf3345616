package transition

import viewevent.ViewEvent

/** Layout changes a screen animates. */
sealed class LayoutEvent : ViewEvent {
    /** Animates the next layout change. */
    object Animate : LayoutEvent()
}
