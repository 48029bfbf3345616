/*
 * Creates view holders for the sent-coupon list. Each view-type int is mapped to a
 * SentCouponListViewType by its entries index: COUPON rows get a Compose wrapper layout and NOTICE
 * rows get a notice item layout.
 */
package app.coupon.sent

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import app.coupon3.CouponSentViewHolder
import app.compose.holder.ComposeViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.coupon.sent.view.SentCouponListViewType

class SentCouponAdapter : SortedListAdapter<SentCouponListViewType, ViewTypedItem<SentCouponListViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be a valid ordinal, or the index lookup throws. Because this when has no
        // else, adding an enum value fails to compile until it is mapped here.
        return when (SentCouponListViewType.entries[viewType]) {
            SentCouponListViewType.COUPON -> {
                ComposeViewHolder(parent.inflateView(R.layout.layout_compose_wrapper))
            }
            SentCouponListViewType.NOTICE -> {
                CouponSentViewHolder(parent.inflateView(R.layout.layout_coupon_notice_item))
            }
        }
    }
}
