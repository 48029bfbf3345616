/*
 * An adapter whose layoutIndex picks both the inflated layout and its holder, so the constructor
 * table and the createViewHolder table must change together.
 */
package product.recommend

import android.view.View
import app.factory.ProductDetailViewHolder
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import app.adapter.FilterViewHolder
import kr.zalnobex.me.idus.R
import list.nested.NestedListViewHolder
import quickfilter.FilterListViewHolder

class RecommendItemFactory(val layoutIndex: Int ) : SimpleListAdapter<Any>(
    when (layoutIndex) {
        1 -> R.layout.item_product_detail_bottom_sheet_recommend_unit
        2 -> R.layout.layout_home_recommend_rising_artist_item
        3 -> R.layout.layout_base_filter_item
        4 -> R.layout.layout_cart_min_order_artist_item
        else -> R.layout.layout_category_home_shortcut
    }
) {

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(view: View) = when (layoutIndex) {
        0 -> ProductDetailViewHolder(0, view)
        1 -> NestedListViewHolder(view)
        2 ->  FilterViewHolder(3, view)
        3 -> FilterListViewHolder(view)
        else -> ShortcutListViewHolder(6, view)
    } as BindingViewHolder<Any, ViewDataBinding>
}
