/*
 * Listens to a coupon master RecyclerView and, while the user is driving the scroll, sends the
 * title of the first visible coupon item to the activity's view model.
 */
package app.coupon6

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.list.CouponMasterListItem
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity

class CouponMasterScrollListener(
    val activity: CouponMasterActivity
) : RecyclerView.OnScrollListener() {

    /**
     * Set on DRAGGING and cleared on IDLE; SETTLING leaves it as it is, so a fling that follows a
     * drag still reports titles until the list stops.
     */
    var userScrolling = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                userScrolling = false
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                userScrolling = true
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Scrolls that began without a drag, such as programmatic jumps, never change the title.
        if (!userScrolling) {
            return
        }

        // A layout manager that isn't linear, or -1 when nothing is visible, ends the call
        // quietly.
        val firstVisibleItemPosition = (recyclerView.layoutManager as? LinearLayoutManager)
            ?.findFirstVisibleItemPosition()
            ?.takeIf { it > -1 }
            ?: return

        // Rows that aren't CouponMasterListItem, or an adapter of another type, give null and are
        // skipped.
        val item = (recyclerView.adapter as? CouponMasterListAdapter)?.getItem(firstVisibleItemPosition) as? CouponMasterListItem
            ?: return

        activity.viewModel.onTitleChanged(item.title)
    }
}
