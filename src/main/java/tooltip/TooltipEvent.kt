package tooltip

import app.result5.UiEvent
import viewevent.ViewEvent

/** Events of a tooltip shown over a screen. */
sealed class TooltipEvent : UiEvent(), ViewEvent {
    /** The tooltip should be shown over its list item. */
    object Show : TooltipEvent()

    /** The tooltip is taken down when the screen is reset. */
    object Reset : TooltipEvent()

    /** The tooltip was dismissed. */
    object Dismiss : TooltipEvent()

    /** The review tooltip was clicked. */
    object ReviewTooltipClick : TooltipEvent()
}
