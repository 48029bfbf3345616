/*
 * Chooses, from one integer layout type, the layout a single-layout list adapter inflates and the
 * view holder built for it. Types 0 to 3 each have their own layout, and any other value reuses
 * the type 0 feature layout.
 */
package product.detail.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import home.recommend.group.RecommendGroupViewHolder
import app.product.option2.MultiTypeViewHolder
import app.ui.search.ListItemHolder
import kr.zalnobex.me.idus.R

// The layout type picks both the inflated layout and the view holder for it.
class ProductFeatureLayoutItem(private val layoutType: Int) :
    SimpleListAdapter<Any>(layoutRes = when (layoutType) {
        0 -> R.layout.layout_product_detail_feature_item
        1 -> R.layout.layout_order_list_frequently_purchased_product_item
        2 -> R.layout.layout_gift_recommend_theme_item
        3 -> R.layout.layout_order_cancel_request_product_item
        else -> R.layout.layout_product_detail_feature_item
    }) {
    override fun createViewHolder(view: View): BindingViewHolder<Any, ViewDataBinding> {
        return when (layoutType) {
            0 -> RecommendGroupViewHolder(3, view)
            1 -> MultiTypeViewHolder(3, view)
            2 -> ListItemHolder(3, view)
            // Type 3 and every unknown type both get ListItemHolder with 2, while type 2 gets
            // ListItemHolder with 3.
            3 -> ListItemHolder(2, view)
            else -> ListItemHolder(2, view)
        }
    }
}
