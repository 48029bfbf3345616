/*
 * Creates view holders for the recommended new product list, which has a product tile and a
 * trailing see-more tile. Binding is left to the holders, which cast their data to ProductItem2 or
 * SeeMoreItem.
 */
package app.newproduct

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.category.shop.item.newproduct.item.NewProductRecommendListViewType

class NewProductRecommendAdapter : SortedListAdapter<NewProductRecommendListViewType, ViewTypedItem<NewProductRecommendListViewType>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is an enum ordinal taken from the item's viewType, so an out-of-range value
        // throws here. The when covers every constant, so each branch returns a holder.
        when (NewProductRecommendListViewType.values()[viewType]) {
            NewProductRecommendListViewType.PRODUCT -> {
                val view = parent.inflateView(R.layout.layout_category_shop_new_product_recommend_item)
                return ProductViewHolder(view)
            }
            NewProductRecommendListViewType.SEE_MORE -> {
                val view = parent.inflateView(R.layout.layout_home_recommend_see_more_item)
                return SeeMoreViewHolder(view)
            }
        }
    }
}
