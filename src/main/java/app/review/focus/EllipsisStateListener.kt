/*
 * Waits until a text view has a non-zero size, then unregisters itself. It then sets the
 * activity's header item enabled flag to whether the text's last line is ellipsized.
 */
package app.review.focus

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity

class EllipsisStateListener(
    private val view: View,
    private val activity: ReviewWriteActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val tv = view as AppCompatTextView
            val layout = tv.layout
            // If the layout is still null, the flag is left unchanged.
            layout?.let {
                // A positive ellipsis count on the final line means some characters were cut off.
                val isEllipsized = layout.getEllipsisCount(tv.lineCount - 1) > 0
                activity.viewModel.headerItem.get()?.enabled?.set(isEllipsized)
            }
        }
    }
}
