/*
 * Tracks keyboard visibility from the global layout changes of a root view. A
 * KeyboardLayoutListener built with this observer is registered on construction and reads its
 * baseline height, visibility flag and callback.
 */
package kr.jalveren.iduscommon.v2.ui.comment.adapter

import android.graphics.Rect
import android.view.View
import xs.KeyboardLayoutListener

class KeyboardObserver(private val rootView: View?) {

    /**
     * Measured lazily on first read, so the baseline is the visible height at that moment.
     */
    internal val originalViewHeight: Int by lazy { getVisibleViewHeight() }
    internal var onKeyboardChangeListener: ((Boolean, Int) -> Unit)? = null

    fun setOnKeyboardChangeListener(listener: (isOpen: Boolean, keyboardHeight: Int) -> Unit) {
        // Only the first listener is kept; later calls are ignored.
        if (onKeyboardChangeListener == null) onKeyboardChangeListener = listener
    }

    internal fun getVisibleViewHeight(): Int {
        val rect = Rect()
        rootView?.getWindowVisibleDisplayFrame(rect)
        val bottom = rect.bottom
        val topRect = Rect()
        rootView?.getWindowVisibleDisplayFrame(topRect)
        // Both rects come from the same call, so the result is the visible frame's height, or 0
        // when rootView is null.
        return bottom - topRect.top
    }

    var keyboardVisible = false

    private val globalLayoutListener by lazy {
        KeyboardLayoutListener(this)
    }

    init {
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

}
