/*
 * List adapter for HomeRecommendProductItem rows inflated from the given layout. Each view gets a
 * MultiTypeViewHolder created with a fixed first argument of 4, then cast to the binding holder
 * type the adapter expects.
 */
package homerecommend.product

import android.view.View
import androidx.databinding.n_2
import androidx.databinding.ViewDataBinding
import app.product.option2.MultiTypeViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

class HomeRecommendItemFactory(
    layoutRes: Int
) : SimpleListAdapter<HomeRecommendProductItem>(layoutRes) {
    override fun createViewHolder(view: View): BindingViewHolder<HomeRecommendProductItem, ViewDataBinding> {
        return MultiTypeViewHolder(
            4,
            view
        ) as BindingViewHolder<HomeRecommendProductItem, ViewDataBinding>
    }
}
