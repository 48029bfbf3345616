package extensions

import android.graphics.Rect
import android.view.View

/**
 * Calls [listener] with this view, the height of its window's root view and the height hidden at
 * the bottom of the window (by the keyboard or the navigation bar), whenever either height changes
 * after a layout pass.
 */
fun View.setRootViewSizeChangeListener(listener: (View, Int, Int) -> Unit) {
    var lastRootHeight = -1
    var lastBottomHeight = -1
    val frame = Rect()
    viewTreeObserver.addOnGlobalLayoutListener {
        getWindowVisibleDisplayFrame(frame)
        val rootHeight = rootView.height
        val bottomHeight = (rootHeight - frame.bottom).coerceAtLeast(0)
        if (rootHeight != lastRootHeight || bottomHeight != lastBottomHeight) {
            lastRootHeight = rootHeight
            lastBottomHeight = bottomHeight
            listener(this, rootHeight, bottomHeight)
        }
    }
}
