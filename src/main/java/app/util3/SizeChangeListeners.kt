package app.util3

import android.view.View

/**
 * Calls [listener] with the new and the old width and height each time a layout pass changes the
 * view's size (for example when the soft keyboard resizes the window).
 */
fun View.setSizeChangeListener(listener: (w: Int, h: Int, oldW: Int, oldH: Int) -> Unit) {
    addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        val w = right - left
        val h = bottom - top
        val oldW = oldRight - oldLeft
        val oldH = oldBottom - oldTop
        if (w != oldW || h != oldH) {
            listener(w, h, oldW, oldH)
        }
    }
}
