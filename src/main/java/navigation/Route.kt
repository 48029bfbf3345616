/*
 * UI events for navigating to either a path or a link.
 */
package navigation

import events.UiEvent

abstract class Route : UiEvent() {
    class Path(val value: String) : Route()
    class Link(val value: String) : Route()
}
