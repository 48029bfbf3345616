/*
 * Creates the view holders for a sorted list of custom engraving items. Each item's view type is
 * the ordinal of its CustomEngravingListViewType, and that ordinal selects the layout and holder
 * class: a product card, a load-more row or a product count row.
 */
package app.ui.callbacks

import product.holder.ProductHolder
import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListViewType
import app.ui.list2.SortedListAdapter
import product.viewholder.ProductCardViewHolder
import intitem.ItemViewHolder
import app.toggle.ToggleViewHolder
import app.util3.inflateView

class EngravingListAdapter : SortedListAdapter<CustomEngravingListViewType, ViewTypedItem<CustomEngravingListViewType>>() {
    /**
     * Item IDs equal positions, so an item's ID changes whenever items ahead of it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An ordinal outside the enum throws ArrayIndexOutOfBoundsException. Adding an enum value
        // without a branch here stops the exhaustive when from compiling.
        return when (CustomEngravingListViewType.values()[viewType]) {
            CustomEngravingListViewType.PRODUCT -> ProductHolder(parent.inflateView(R.layout.layout_list_card_2)) // the product card holder of this layout (its rows are ProductRow)
            CustomEngravingListViewType.LOAD_MORE -> ToggleViewHolder(parent.inflateView(R.layout.layout_load_more))
            CustomEngravingListViewType.PRODUCT_COUNT -> ItemViewHolder(parent.inflateView(R.layout.layout_gift_custom_engraving_product_count_item))
        }
    }
}
