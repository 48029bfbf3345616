/*
 * Detects the soft keyboard by comparing the view's visible window height during global layout
 * passes against a baseline. A listener registered at construction measures on each layout pass
 * and calls the stored callback when the open state flips.
 */
package kr.zalnobex.me.idus.common.manager

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardObserver(private val view: View?) {

    /**
     * Measured on first access, which is the first layout pass, not construction.
     */
    private val originalViewHeight by lazy { computeKeyboardHeight() }
    private val globalLayoutListener by lazy { KeyboardLayoutListener() }
    private var keyboardVisible = false
    private var keyboardListener: ((isOpened: Boolean, keyboardHeight: Int) -> Unit)? = null
    private var keyboardStateChanged = false

    init {
        view?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun computeKeyboardHeight() = Rect()
        .also { view?.getWindowVisibleDisplayFrame(it) }.bottom - Rect()
        .also { view?.getWindowVisibleDisplayFrame(it) }.top

    fun setKeyboardListener(listener: (isOpened: Boolean, keyboardHeight: Int) -> Unit) {
        // Only the first listener is kept; later calls are ignored.
        keyboardListener ?: run { keyboardListener = listener }
    }

    inner class KeyboardLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (keyboardStateChanged) return

            val heightDiff = originalViewHeight - computeKeyboardHeight()
            // Example: baseline 2000 px, current 1200 px gives 800, above 100, so open.
            val keyboardIsVisible = heightDiff > 100

            if (keyboardVisible != keyboardIsVisible) {
                keyboardVisible = keyboardIsVisible
                keyboardListener?.invoke(keyboardVisible, heightDiff)
                keyboardStateChanged = true
            }
        }
    }

}
