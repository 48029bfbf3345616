/*
 * Sorted list adapter for provision rows. Its single view type, PROVISION_ITEM, inflates the
 * provision item layout into an OrderCancelViewHolder.
 */
package product.detail.adapter

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.factory.OrderCancelViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.ProvisionViewType

class ProvisionAdapter : SortedListAdapter<ProvisionViewType, ViewTypedItem<ProvisionViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType indexes ProvisionViewType.values(), so it must be a valid ordinal. The
        // exhaustive when needs a new branch for each added constant.
        return when (ProvisionViewType.values()[viewType]) {
            ProvisionViewType.PROVISION_ITEM ->
                OrderCancelViewHolder(
                    4,
                    parent.inflateView(R.layout.item_product_detail_provision),
                )
        }
    }
}
