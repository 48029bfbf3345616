/*
 * Turns the adapter's integer view type back into CategoryProductListViewType by ordinal and
 * inflates the card or banner layout for it.
 */
package category.productlist.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.ui.list2.ViewTypedItem
import app.util3.inflateView
import category.productlist.ProductImpressionViewHolder
import product.holder.ProductHolder as ProductViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.category.product.item.list.CategoryProductListViewType

class ProductViewHolderFactory : SortedListAdapter<CategoryProductListViewType, ViewTypedItem<CategoryProductListViewType>>() {
    /**
     * The when is exhaustive over the enum, so a new view type fails to compile until it gets a
     * branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (CategoryProductListViewType.values()[viewType]) {
            CategoryProductListViewType.PRODUCT -> ProductViewHolder(
                parent.inflateView(R.layout.layout_list_card_2)
            )
            CategoryProductListViewType.HEADER -> ProductImpressionViewHolder(
                parent.inflateView(R.layout.item_category_product_banner)
            )
        }
}
