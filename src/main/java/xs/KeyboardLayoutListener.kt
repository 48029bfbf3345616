package xs

import android.view.ViewTreeObserver
import kr.jalveren.iduscommon.v2.ui.comment.adapter.KeyboardObserver

/**
 * Layout listener of the comment input's keyboard observer: after each layout pass it compares the
 * visible window height with the height first measured. A shrink of more than [KEYBOARD_RATIO] of
 * that height means the soft keyboard is open (the shrink is its height); the observer's listener
 * hears each change of state, with the height while open and 0 once closed.
 */
class KeyboardLayoutListener(private val observer: KeyboardObserver) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val original = observer.originalViewHeight
        val keyboardHeight = original - observer.getVisibleViewHeight()
        val visible = original > 0 && keyboardHeight > original * KEYBOARD_RATIO
        if (visible != observer.keyboardVisible) {
            observer.keyboardVisible = visible
            observer.onKeyboardChangeListener?.invoke(visible, if (visible) keyboardHeight else 0)
        }
    }

    private companion object {
        /** Smaller shrinks (a status or navigation bar appearing) are not a keyboard. */
        const val KEYBOARD_RATIO = 0.15f
    }
}
