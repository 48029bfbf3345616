package ui

import android.view.View

/** View position helpers of the sticky tab scroll view. */
object ViewInflater {

    /**
     * The bottom edge of [view] in the coordinates of its ancestor [parent] (the view's own height when it is the
     * parent), moved by [offset].
     */
    @JvmStatic
    fun getRelativeBottom(view: View, parent: View, offset: Int): Int {
        var top = 0
        var current: View = view
        while (current !== parent) {
            top += current.top
            current = current.parent as? View ?: break
        }
        return top + view.height + offset
    }
}
