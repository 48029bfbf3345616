/*
 * Fling behavior that runs a fling from an initial velocity and returns a Float.
 */
package app.gesture

interface ScrollFlingBehavior : FlingAnimator {
    suspend fun performFling(decay: FlingDecay, initialVelocity: Float, block: (Float) -> Unit): Float
}
