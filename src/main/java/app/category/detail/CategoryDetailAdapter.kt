/*
 * Creates the view holders of a category detail list, each with its own inflated layout. The
 * integer view type is read as an ordinal of CategoryDetailViewType, so every item must report its
 * type in that enum's declaration order.
 */
package app.category.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import presentation.category.detail.CategoryDetailViewModel
import kr.zalnobex.me.idus.presentation.category.home.detail.view.CategoryDetailViewType
import list.identified.IdentifiedItemViewHolder
import product.item.BwItemViewHolder
import product.item.NwItemViewHolder
import shoplink.ShopLinkViewHolder
import ui.item.ItemViewHolder

class CategoryDetailAdapter : SortedListAdapter<CategoryDetailViewType, CategoryDetailViewModel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when(CategoryDetailViewType.values()[viewType]) {
            CategoryDetailViewType.CATEGORY_DIVIDER -> BwItemViewHolder(parent.inflateView(R.layout.layout_category_home_category_divider))
            CategoryDetailViewType.SUB_CATEGORY_DIVIDER -> NwItemViewHolder(parent.inflateView(R.layout.layout_category_home_sub_category_divider))
            CategoryDetailViewType.SHOP_LINK -> ShopLinkViewHolder(parent.inflateView(R.layout.layout_category_home_shop_link))
            CategoryDetailViewType.SUB_CATEGORY -> IdentifiedItemViewHolder(parent.inflateView(R.layout.layout_category_home_sub_category))
            else -> ItemViewHolder(parent.inflateView(R.layout.layout_category_home_products_link))
        }
}
