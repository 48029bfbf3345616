package app.text.mapping

import editing.Gesture
import editing.GestureTarget

/** Applies its gestures one after another. */
class CommandChain(
    val commands: Array<Gesture>,
) : Gesture {
    override fun applyTo(
        target: GestureTarget
    ) {
        // Runs in array order, so each gesture sees the target as the one before it left it.
        for (command in commands) command.applyTo(target)
    }
}
