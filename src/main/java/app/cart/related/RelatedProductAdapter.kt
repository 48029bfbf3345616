/*
 * Turns each RecyclerView view-type ordinal back into a RelatedProductItemViewType and inflates
 * the matching layout, giving a product holder or a show-more holder; SortedListAdapter keeps the
 * items and their order.
 */
package app.cart.related

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import cart.related.RelatedProductViewHolder
import cart.related.ShowMoreViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.cart.main.item.related.RelatedProductItemViewType

class RelatedProductAdapter : SortedListAdapter<RelatedProductItemViewType, ViewTypedItem<RelatedProductItemViewType>>() {

    /**
     * viewType must be a valid RelatedProductItemViewType ordinal, otherwise indexing values()
     * throws ArrayIndexOutOfBoundsException.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (RelatedProductItemViewType.values()[viewType]) {
        RelatedProductItemViewType.PRODUCT -> RelatedProductViewHolder(parent.inflateView(R.layout.layout_cart_related_product_list_item))

        RelatedProductItemViewType.SHOW_MORE -> ShowMoreViewHolder(parent.inflateView(R.layout.layout_cart_related_product_show_more_item))
    }
}
