/*
 * Four singleton UiEvent subtypes: start, stop, pause and resume commands.
 */
package commands

import base.UiEvent

sealed class Command : UiEvent() {

    object StartCommand : Command()

    object StopCommand : Command()

    object PauseCommand : Command()

    object ResumeCommand : Command()
}
