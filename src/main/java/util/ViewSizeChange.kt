package util

import android.view.View

/**
 * Calls [onSizeChanged] each time a layout pass changes the view's width or height (for example
 * when the soft keyboard or a bottom bar resizes the window).
 */
fun View.setSizeChangeListener(onSizeChanged: () -> Unit) {
    addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            onSizeChanged()
        }
    }
}
