/*
 * Builds a view holder for each up-sell list row, reading the view type as an index into
 * UpSellProductViewType's constants and inflating that constant's layout.
 */
package app.context

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.ui.list2.SortedListAdapter
import app.util3.inflateView

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductViewType
import product.viewholder.ProductCardViewHolder
import app.product.badge.OptionBadgeViewHolder

class UpSellAdapter: SortedListAdapter<UpSellProductViewType, ViewTypedItem<UpSellProductViewType>>() {
    /**
     * Ids equal positions, so they are not stable when rows move.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * An out-of-range view type throws on the array index.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (UpSellProductViewType.values()[viewType]) {
        UpSellProductViewType.PRODUCT -> OptionBadgeViewHolder(parent.inflateView(R.layout.layout_list_card_2))
        UpSellProductViewType.LOAD_MORE -> ProductCardViewHolder(parent.inflateView(R.layout.layout_load_more))
    }
}
