/*
 * Builds the purchase list rows: the ordinal of each item's view type picks the layout to inflate
 * and the matching holder, and that holder then binds the item.
 */
package app.gift.purchase

import app.ui.list2.ViewTypedItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.shop.item.purchase.item.PurchaseListViewType

class PurchaseListAdapter : SortedListAdapter<PurchaseListViewType, ViewTypedItem<PurchaseListViewType>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val resourceId = getResourceId(viewType)
        return getViewHolder(viewType, parent.inflateView(resourceId))
    }

    private fun getViewHolder(
        viewType: Int,
        view: View
    ): RecyclerView.ViewHolder {
        // The view type must be a PurchaseListViewType ordinal, because a value out of range
        // throws an index exception; a new enum constant needs a branch here and in getResourceId,
        // since both when expressions cover every constant.
        return when (PurchaseListViewType.values()[viewType]) {
            PurchaseListViewType.PRODUCT -> ProductViewHolder(view)
            PurchaseListViewType.SEE_MORE -> SeeMoreViewHolder(view)
        }
    }

    private fun getResourceId(viewType: Int): Int {
        return when (PurchaseListViewType.values()[viewType]) {
            PurchaseListViewType.PRODUCT -> R.layout.layout_gift_shop_purchase_product_item
            PurchaseListViewType.SEE_MORE -> R.layout.layout_gift_shop_see_more_item
        }
    }
}
