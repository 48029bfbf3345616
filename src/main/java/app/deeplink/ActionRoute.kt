/*
 * Closed set of two UI events, each a singleton object with no payload.
 */
package app.deeplink

import app.base.UiEvent

sealed class ActionRoute : UiEvent() {
    object FirstAction : ActionRoute()
    object SecondAction : ActionRoute()
}
