package app.filter.event

import app.result5.UiEvent

/**
 * Events of a filter row (ClickableCardBinding): a tap on the row's footer, posted to the row's event
 * notifier.
 */
sealed class FilterEvent : UiEvent() {
    object FooterClick : FilterEvent()
}
