/*
 * Builds view holders for the coupon list and turns viewType into a MyCouponListViewType by
 * ordinal. COUPON rows get a Compose wrapper layout and NOTICE rows a notice item layout;
 * everything else is left to SortedListAdapter.
 */
package app.coupon.my

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon.mycoupon.MyCouponNoticeViewHolder
import app.coupon8.ComposeItemViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.coupon.my.view.MyCouponListViewType

class MyCouponListAdapter : SortedListAdapter<MyCouponListViewType, ViewTypedItem<MyCouponListViewType>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // viewType must be a valid ordinal, so 0 is the first entry, and a value past the last
        // entry throws IndexOutOfBoundsException.
        return when (MyCouponListViewType.entries[viewType]) {
            MyCouponListViewType.COUPON ->
                ComposeItemViewHolder(
                    parent.inflateView(
                        layoutRes = R.layout.layout_compose_wrapper,
                    ),
                )

            MyCouponListViewType.NOTICE ->
                MyCouponNoticeViewHolder(
                    parent.inflateView(
                        layoutRes = R.layout.layout_coupon_notice_item,
                    ),
                )
        }
    }
}
