/*
 * Creates the view holders for the limited coupon list, pairing each DaltaRaListViewType with a
 * holder class and its own layout.
 */
package app.daltara

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon4.CouponHolder
import item.binding.ItemBinder
import ui.coupon.CouponListViewHolder
import app.account.item.RecentItemHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.coupon.limited.view.DaltaRaListViewType
import app.ui.list2.SortedListAdapter
import app.util3.inflateView

class DaltaRaAdapter : SortedListAdapter<DaltaRaListViewType, ViewTypedItem<DaltaRaListViewType>>() {

    /**
     * The when has no else branch, so a new DaltaRaListViewType constant fails to compile until it
     * is mapped here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be an ordinal of DaltaRaListViewType; any other value throws
        // ArrayIndexOutOfBoundsException.
        return when(DaltaRaListViewType.values()[viewType]) {
            DaltaRaListViewType.INFO -> ItemBinder(parent.inflateView(R.layout.layout_limited_coupon_info_item))
            // COUPON rows use CouponListViewHolder, which the fragment's impression listener
            // skips.
            DaltaRaListViewType.COUPON -> CouponListViewHolder(parent.inflateView(R.layout.layout_limited_coupon_item))
            DaltaRaListViewType.NOTIFICATION -> RecentItemHolder(parent.inflateView(R.layout.layout_limited_coupon_notification_item))
            // Only CouponHolder rows are reported by the fragment's ImpressionScrollListener.
            DaltaRaListViewType.IDUS_COUPON -> CouponHolder(parent.inflateView(R.layout.layout_limited_idus_coupon_item))
        }
    }

}
