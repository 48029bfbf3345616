package product.detail.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import app.explore.ExploreCategoryViewHolder
import app.viewholder.factory.OrderCancelViewHolder
import app.viewholder.factory.OrderCancelPriceViewHolder
import app.review.list2.DynamicViewHolder
import app.factory.ProductDetailViewHolder
import app.review.list.MultiTypeViewHolder
import app.simpleitem.SimpleItemViewHolder
import kr.zalnobex.me.idus.R

// The layout type picks both the inflated layout and the view holder for it.
class CardLayoutItem(private val layoutType: Int) :
    SimpleListAdapter<Any>(layoutRes = when (layoutType) {
        0 -> R.layout.item_product_discount
        1 -> R.layout.item_explore_category
        2 -> R.layout.layout_payment_card_item
        3 -> R.layout.layout_gift_survey_item
        4 -> R.layout.layout_home_recommend_gift_occasion_item
        5 -> R.layout.layout_order_cancel_price_item
        else -> R.layout.item_product_discount
    }) {
    // The holders take different item types; each one checks its own item in bind.
    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(view: View): BindingViewHolder<Any, ViewDataBinding> {
        return when (layoutType) {
            0 -> SimpleItemViewHolder(4, view)
            1 -> ExploreCategoryViewHolder(11, view)
            2 -> DynamicViewHolder(1, view)
            3 -> ProductDetailViewHolder(9, view)
            4 -> MultiTypeViewHolder(7, view)
            5 -> OrderCancelPriceViewHolder(view) // the order cancel request's price rows (OrderCancelPriceItem)
            else -> OrderCancelViewHolder(6, view)
        } as BindingViewHolder<Any, ViewDataBinding>
    }
}
