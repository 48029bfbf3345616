package app.product.list

import android.view.View
import androidx.databinding.ViewDataBinding
import app.viewholder.factory.OrderCancelViewHolder
import app.category.viewmodel.SelectableItemViewModel
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

/**
 * Every row uses an OrderCancelViewHolder built with the given layout id.
 */
class ProductListAdapter(layoutId: Int) :
    SimpleListAdapter<SelectableItemViewModel>(layoutId) {

    override fun createViewHolder(view: View): BindingViewHolder<SelectableItemViewModel, ViewDataBinding> {
        // The 6 is passed through unchanged to the holder. The holder binds any item, so it binds
        // these rows too.
        @Suppress("UNCHECKED_CAST")
        return OrderCancelViewHolder(6, view) as BindingViewHolder<SelectableItemViewModel, ViewDataBinding>
    }
}
