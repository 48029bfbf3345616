/*
 * Event sent when a section is expanded or collapsed, carrying the new state.
 */
package app.product.description

import app.event3.UiEvent

sealed class ToggleEvent : UiEvent() {

    class Toggled(val isExpanded: Boolean) : ToggleEvent()
}
