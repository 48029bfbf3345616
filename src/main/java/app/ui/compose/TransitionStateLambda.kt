/*
 * Reads the captured transition's current state on every invocation.
 */
package app.ui.compose

import androidx.compose.animation.core.Transition

// Captures the Transition instance.
class TransitionStateLambda(val transition: Transition<*>) : () -> Any? {
    override fun invoke(): Any? = transition.currentState
}
