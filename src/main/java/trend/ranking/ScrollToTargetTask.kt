/*
 * Runnable that smooth-scrolls a trend section's primary list to the model's index and then ties
 * keyboard hiding to that list's scrolling.
 */
package trend.ranking

import androidx.databinding.ViewDataBinding
import app.binding2.GridPagerBinding
import app.util3.hideKeyboardOnScroll

class ScrollToTargetTask(
    val holder: TrendSectionViewHolder,
    val item: TrendSectionModel,
) : Runnable {

    override fun run() {

        val binding: ViewDataBinding? = holder.binding
        // Reading value creates the holder's lazy scroller on first use, and later runs reuse it.
        val smoothScroller = holder.smoothScroller.value

        // set target position
        smoothScroller.targetPosition = item.index

        // A negative index skips the scroll, but the keyboard hook below is still set.
        if (smoothScroller.targetPosition > -1) {
            (binding as GridPagerBinding?)?.primaryList?.layoutManager?.startSmoothScroll(smoothScroller)
        }

        val primaryList = (binding as GridPagerBinding?)?.primaryList ?: return
        val itemView = holder.itemView
        primaryList.hideKeyboardOnScroll(itemView)
    }
}
