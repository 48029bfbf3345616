package kr.zalnobex.me.idus.common.util

import com.google.android.material.appbar.AppBarLayout

/**
 * Reports a state only when it differs from the last one, so repeated offsets of the same kind
 * call onStateChanged once.
 */
abstract class AppbarStateListener : AppBarLayout.OnOffsetChangedListener {

    private var state: State? = null

    /**
     * AppBar가 완전히 확장되면 EXPANDED, 완전히 축소되면 COLLAPSED, 이외에는 IDLE 상태로 onStateChanged가 호출됨
     * (같은 상태로는 반복 호출되지 않음)
     */
    @SuppressWarnings("UnusedParameter")
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Offset 0 means fully expanded; offsets are zero or negative, so the collapse check
        // compares the absolute value with totalScrollRange.
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED)
            }
            // State is stored after the callback, so onStateChanged still sees the previous state
            // in the state field.
            state = State.EXPANDED
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED)
            }
            state = State.COLLAPSED
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE)
            }
            state = State.IDLE
        }
    }

    /**
     * Appbar 상태가 변경된 경우 이벤트를 넘겨줌
     */
    abstract fun onStateChanged(appBarLayout: AppBarLayout, newState: State)

    enum class State {
        IDLE, EXPANDED, COLLAPSED
    }
}
