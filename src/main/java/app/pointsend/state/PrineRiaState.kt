/*
 * Sealed UI events. Shown and Hidden carry a template event string, Selected and Cleared carry
 * nothing, and Pair2 carries two strings.
 */
package app.pointsend.state

import ui.UiEvent

sealed class PrineRiaState : UiEvent() {

    class Shown(val templateEvent: String) : PrineRiaState()

    class Hidden(val templateEvent: String) : PrineRiaState()

    object Selected : PrineRiaState()

    object Cleared : PrineRiaState()

    class Pair2(val list: String, val grid: String) : PrineRiaState()

}
