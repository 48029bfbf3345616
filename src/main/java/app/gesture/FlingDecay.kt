/*
 * Single-method interface mapping a velocity to a decay offset, so a lambda can implement it.
 */
package app.gesture

fun interface FlingDecay {
    fun decayOffset(velocity: Float): Float
}
