/*
 * Binds a category header item into its data-binding layout. When a bound view reports in, it logs
 * an impression if this item's view is mostly visible within that view's window bounds.
 */
package category.productlist

import android.view.View
import app.category.header.event.CategoryHeaderEvent
import app.category.shortcut.BaseViewHolder
import app.databinding.CategoryHeaderBinding
import app.impression.ViewBindListener
import app.util3.getBoundsInWindow
import app.util3.isMostlyVisible

class ProductImpressionViewHolder(
    view: View
) : BaseViewHolder(view), ViewBindListener {

    /**
     * Casts the item to CategoryHeaderItem, so any other item type throws ClassCastException.
     */
    override fun bind(position: Int, item: Any) {
        (item as CategoryHeaderItem).category.let { category ->
            (binding as CategoryHeaderBinding?)?.let {
                it.setViewModel(category)
                // Applies the binding now instead of on the next frame.
                it.executePendingBindings()
            }
        }
    }

    override fun onViewBound(boundView: View) {
        // The view model is read back from the binding, so nothing is dispatched until bind has
        // set it.
        if (itemView.isMostlyVisible(0.5f, 0.5f, boundView.getBoundsInWindow())) {
            (binding as CategoryHeaderBinding?)?.viewModel?.let { viewModel ->
                viewModel.eventHandler.dispatch(CategoryHeaderEvent.Impression(viewModel.headerData))
            }
        }
    }
}
