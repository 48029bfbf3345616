package product.detail.adapter

import android.view.View
import app.factory.ProductDetailViewHolder
import app.zalnotra.ui.ProductListViewHolder
import app.review.list.MultiTypeViewHolder
import app.ui.list2.SimpleListAdapter
import app.ui.list2.BindingViewHolder
import androidx.databinding.ViewDataBinding
import home.recommend.group.RecommendGroupViewHolder
import kr.zalnobex.me.idus.R

/**
 * The index picks both the layout and the holder. Index 0 and anything above 7 use the else
 * layout. Holder indices above 6 use the else holder.
 */
class ProductListItemFactory( val layoutIndex: Int ) : SimpleListAdapter<Any>(
    when (layoutIndex) {
        1 -> R.layout.item_survey_keyword
        2 -> R.layout.item_search_gift
        3 -> R.layout.layout_limited_coupon_product_item
        4 -> R.layout.layout_my_information_recently_viewed_product_item
        5 -> R.layout.item_survey_product_group
        6 -> R.layout.layout_category_best_product_item
        7 -> R.layout.item_survey_category
        else -> R.layout.layout_detail_purchase_option_card
    }
) {

    // Keep this table in step with the layout table above. Indices 2 and 3 share a holder class
    // with different numbers.
    // The holders take different item types; each one checks its own item in bind.
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(view: View): BindingViewHolder<Any, ViewDataBinding> = when (layoutIndex) {
        0 -> PurchaseOptionViewHolder(0, view)
        1 -> ProductDetailViewHolder(1, view)
        2 -> MultiTypeViewHolder(0, view)
        3 -> MultiTypeViewHolder(1, view)
        4 ->  CategoryProductViewHolder(2, view)
        5 -> ProductListViewHolder(view)
        6 -> RecommendGroupViewHolder(5, view)
        else -> CategoryProductViewHolder(10, view)
    } as BindingViewHolder<Any, ViewDataBinding>
}
