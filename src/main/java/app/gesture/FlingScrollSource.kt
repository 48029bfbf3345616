/*
 * Adapts a scroll state to ScrollConverter by handing velocities and offsets to that state.
 */
package app.gesture

import androidx.compose.foundation.gestures.l_2

class FlingScrollSource(val state: l_2) : ScrollConverter{
    override fun consumeVelocity(source: Long): Long = state.c(
        state.k,
        source,
        1
    )

    override fun consumeOffset(source: Int, availableVelocity: Long): Long = with(state) {
        // The source is stored on the state before either path runs, so the dispatcher branch
        // reads it back from there.
        this.j_2 =source
        val dispatcher = this.b
        // The direct call is used when there is no dispatcher or when neither canScrollForward nor
        // canScrollBackward is true.
        if (dispatcher == null || !(this.a.canScrollForward() || this.a.canScrollBackward())) {
            c(k, availableVelocity, source)

        } else {
            dispatcher.applyToScroll(
                availableVelocity,
                this.j_2,
                this.m
            )

        }

    }

}
