package keyboard

import android.view.View
import kr.jalveren.iduscommon.v2.ui.keyboard.KeyboardObserver

/**
 * Watches the soft keyboard over [rootView]'s window and reports each show or hide as a visibility
 * flag. Detection is the app's KeyboardObserver (a global layout listener on the root view: the
 * keyboard counts as shown while the visible window is clearly shorter than first measured).
 */
class KeyboardVisibilityObserver(private val rootView: View) {

    /** Calls [listener] with true when the keyboard appears and false when it goes away. */
    fun observe(listener: (isVisible: Boolean) -> Unit) {
        KeyboardObserver(rootView).onKeyboardChangedListener = { isShown, _ -> listener(isShown) }
    }
}
