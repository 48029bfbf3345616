/*
 * Defines a UI event that names a destination string to navigate to.
 */
package app.detail.event

import base.UiEvent

sealed class NavigationEvent : UiEvent() {
    class NavigationTarget(val destination: String) : NavigationEvent()
}
