package im

import android.view.ViewTreeObserver
import kr.jalveren.iduscommon.v2.ui.keyboard.KeyboardObserver

/**
 * Layout listener of a [KeyboardObserver]: the keyboard counts as shown while the visible window
 * height is more than 15% below the height first measured, and the observer's listener hears only
 * changes of that state, with the keyboard height (0 when hidden).
 */
class KeyboardLayoutListener(private val observer: KeyboardObserver) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val original = observer.originalViewHeight
        val keyboardHeight = original - observer.windowHeight
        val shown = original > 0 && keyboardHeight > original * KEYBOARD_RATIO
        if (shown != observer.keyboardShown) {
            observer.keyboardShown = shown
            observer.onKeyboardChangedListener?.invoke(shown, if (shown) keyboardHeight else 0)
        }
    }

    private companion object {
        const val KEYBOARD_RATIO = 0.15f
    }
}
