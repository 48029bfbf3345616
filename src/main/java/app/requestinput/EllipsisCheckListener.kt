/*
 * Records whether a text view's last line was ellipsized, checking once after its first layout
 * with a non-zero size.
 */
package app.requestinput

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView

class EllipsisCheckListener(
    view: AppCompatTextView,
    val item: RequestItem
) : ViewTreeObserver.OnGlobalLayoutListener {
    val view: View = view

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // The listener is removed at once so the check runs a single time. If the layout is
            // null, visibleState keeps its value.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val textView = view as AppCompatTextView

            // Records whether the last line got ellipsized.
            with(textView.layout) {
                if (this != null) {
                    item.visibleState.set(getEllipsisCount(textView.lineCount - 1) > 0)
                }
            }
        }
    }
}
