/*
 * Edit command that runs each command in array order on one buffer, so later commands see earlier
 * edits; an empty array changes nothing.
 */
package app.text.mapping

import androidx.compose.ui.text.input.EditCommand as Gesture
import androidx.compose.ui.text.input.EditingBuffer as GestureTarget

/** Applies its gestures one after another. */
class CommandChain(
    val commands: Array<Gesture>,
) : Gesture {
    override fun applyTo(
        target: GestureTarget
    ) {
        for (command in commands) command.applyTo(target)
    }
}
