/*
 * Creates view holders for a sorted list of coupon master rows, inflating the coupon master layout
 * and mapping the view type back to CouponMasterListViewType by ordinal.
 */
package app.coupon6

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon.list.CouponMasterListViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterListViewType

class CouponMasterListAdapter : SortedListAdapter<CouponMasterListViewType, ViewTypedItem<CouponMasterListViewType>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The layout is inflated before the type is checked, and the when has a single branch
        // because the enum shown has only one constant, COUPON_MASTER.
        val viewGroup = parent.inflateView(R.layout.layout_coupon_master_item)

        return when (CouponMasterListViewType.values()[viewType]) {
            CouponMasterListViewType.COUPON_MASTER -> {
                CouponMasterListViewHolder(viewGroup)
            }
        }
    }
}
