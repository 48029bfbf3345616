/*
 * Detects the soft keyboard by watching global layouts of a view. The visible window height seen
 * at the first layout is the baseline, and any later drop below it is taken as the keyboard's
 * height. The listener is told only when visibility flips, with the height on opening and 0 on
 * closing.
 */
package user.session

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardHeightDetector(val view: View?) {
    // Visible height measured on the first layout, before the keyboard opens
    private val heightResolver = lazy {
        getVisibleHeight()
    }

    val globalLayoutListener = lazy {
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Skips layouts once the view is gone or its tree observer is no longer alive.
                val viewTreeObserver = view?.viewTreeObserver ?: return
                if (viewTreeObserver.isAlive.not()) return
                // A baseline of 2000 and a current height of 1200 give 800, reported once with
                // true until the keyboard closes.
                val keyboardHeight = heightResolver.value - getVisibleHeight()
                if (keyboardHeight > 0) {
                    keyboardVisible = true
                    if (keyboardVisible != wasKeyboardVisible) {
                        wasKeyboardVisible = keyboardVisible
                        keyboardListener?.invoke(true, keyboardHeight)
                    }
                } else {
                    keyboardVisible = false
                    if (keyboardVisible != wasKeyboardVisible) {
                        wasKeyboardVisible = keyboardVisible
                        keyboardListener?.invoke(false, 0)
                    }
                }
            }
        }
    }

    private var keyboardListener: ((isVisible: Boolean, keyboardHeight: Int) -> Unit)? = null
    var wasKeyboardVisible: Boolean = false
        private set

    var keyboardVisible: Boolean = false
        private set

    init {
        // Runs after the fields above are set. With a null view nothing is registered and no
        // callback ever comes.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener.value)
    }

    fun getVisibleHeight(): Int {
        val rect = Rect()
        view?.getWindowVisibleDisplayFrame(rect)
        val bottom = rect.bottom
        val rect1 = Rect()
        view?.getWindowVisibleDisplayFrame(rect1)
        // Visible frame height, bottom minus top.
        return bottom - rect1.top
    }

    fun setKeyboardListener(listener: (visible: Boolean, keyboardHeight: Int) -> Unit) {
        // Only the first listener is kept; later calls leave it in place.
        this.keyboardListener = this.keyboardListener ?: listener
    }

}
