/*
 * Maps AppBarLayout offset callbacks to three states and calls the subclass's onStateChanged only
 * when the state differs from the last one. The state starts as IDLE, so a first IDLE offset
 * reports nothing.
 */
package kr.jalveren.iduscommon.v2.util

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppbarStateListener : AppBarLayout.OnOffsetChangedListener {

    var state: State =
        State.IDLE

    enum class State {
        IDLE, EXPANDED, COLLAPSED
    }

    abstract fun onStateChanged(
        appBarLayout: AppBarLayout,
        newState: State
    )

    final override fun onOffsetChanged(
        appBarLayout: AppBarLayout,
        i: Int
    ) {
        val newState = when {
            i == 0 -> State.EXPANDED
            // abs makes the sign irrelevant: an offset of -300 with a scroll range of 300 counts
            // as collapsed.
            abs(i) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }

        if (state != newState) {
            onStateChanged(appBarLayout, newState)
        }

        state = newState
    }
}
