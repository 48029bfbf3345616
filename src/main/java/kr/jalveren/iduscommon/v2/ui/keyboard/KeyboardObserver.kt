/*
 * Measures the visible window height of a view and registers a KeyboardLayoutListener on its view
 * tree observer at construction, with a slot for a callback taking a shown flag and a height.
 */
package kr.jalveren.iduscommon.v2.ui.keyboard

import android.graphics.Rect
import android.view.View
import im.KeyboardLayoutListener

class KeyboardObserver(private val view: View?) {
    var keyboardShown = false

    var onKeyboardChangedListener: ((isKeyboardShown: Boolean, keyboardHeight: Int) -> Unit)? = null

    /**
     * Lazy, so it keeps the windowHeight from its first read and never changes afterwards.
     */
    internal val originalViewHeight by lazy { windowHeight }

    private val globalLayoutListener by lazy {
        KeyboardLayoutListener(this)
    }

    init {
        view?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Visible display frame bottom minus top; with a null view both rects stay empty and the
     * result is 0.
     */
    internal val windowHeight: Int
        get() {
            return Rect().run {
                view?.getWindowVisibleDisplayFrame(this)
                bottom
            } - Rect().run {
                view?.getWindowVisibleDisplayFrame(this)
                top
            }
        }
}
