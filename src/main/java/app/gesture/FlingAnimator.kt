/*
 * Suspending contract for animating a fling from a start velocity with a given FlingDecay.
 */
package app.gesture

interface FlingAnimator {
    suspend fun animateFling(controller: FlingDecay, velocity: Float): Any?
}
