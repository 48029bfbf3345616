/*
 * Three parameterless commands, Start, Stop and Reset, sent as UI events.
 */
package app.action2

import app.result5.UiEvent

sealed class Command : UiEvent() {
    object Start : Command()
    object Stop : Command()
    object Reset : Command()
}
