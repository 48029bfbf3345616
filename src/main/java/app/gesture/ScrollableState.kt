/*
 * Contract for scrollable state: raw delta dispatch, prioritized scroll blocks that run with a
 * FlingDecay receiver, and direction queries.
 */
package app.gesture

import androidx.compose.foundation.MutatePriority

interface ScrollableState {

    fun dispatchRawDelta(delta: Float): Float
    suspend fun scroll(scrollPriority: MutatePriority,block:suspend FlingDecay.() -> Unit)
    val isScrolling: Boolean
    fun canScrollForward() : Boolean
    fun canScrollBackward() : Boolean
}
