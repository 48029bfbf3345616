/*
 * Lists RecommendObviRiaItemViewModel items in a SimpleListAdapter whose layout resource is the
 * constructor's viewType. Each holder is created as a ProductDetailViewHolder with view type 2 and
 * cast, unchecked, to the adapter's binding holder type.
 */
package recommend.gift.item

import android.view.View
import androidx.databinding.ViewDataBinding
import app.factory.ProductDetailViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

class RecommendObviRiaBinder(viewType: Int) :
    SimpleListAdapter<RecommendObviRiaItemViewModel>(layoutRes = viewType) {

    override fun createViewHolder(itemView: View): BindingViewHolder<RecommendObviRiaItemViewModel, ViewDataBinding> {
        return ProductDetailViewHolder(
            viewType = 2,
            view = itemView
        ) as BindingViewHolder<RecommendObviRiaItemViewModel, ViewDataBinding>
    }
}
