/*
 * A one-shot global layout callback: once the list has a nonzero measured size, it unregisters and
 * posts a RecyclerScrollTask built from the child at childPosition.
 */
package review.preview

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

// Waits until the list has been measured once, then scrolls it to the start position
class ScrollOnLayoutListener(recyclerView: RecyclerView, val childPosition: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {

    val view: View = recyclerView

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Removing itself here keeps later layouts from scrolling again; while either size is
            // zero it stays registered.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            (view as RecyclerView).let {
                // A null layout manager, or a position past the attached children, skips the
                // scroll.
                it.layoutManager?.let { lm ->
                    it.getChildAt(childPosition)?.let { childView ->
                        val targetOffset = lm.getDecoratedLeft(childView) * childPosition
                        it.post(
                            RecyclerScrollTask(it, targetOffset)
                        )
                    }
                }
            }
        }
    }
}
