/*
 * Creates holders for the other-products list. OtherProductViewType has only OTHER_PRODUCT_ITEM,
 * so every valid view type yields a DynamicViewHolder over the item layout.
 */
package product.detail.adapter

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.review.list2.DynamicViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.OtherProductViewType

class OtherProductAdapter : SortedListAdapter<OtherProductViewType, ViewTypedItem<OtherProductViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (OtherProductViewType.values()[viewType]) {
            OtherProductViewType.OTHER_PRODUCT_ITEM -> DynamicViewHolder(
                4,
                parent.inflateView(R.layout.item_product_detail_other)
            )
        }
}
