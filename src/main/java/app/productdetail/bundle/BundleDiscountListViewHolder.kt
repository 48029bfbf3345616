/*
 * Binds a ProductDetailBundleDiscountContainerItemViewModel to a ButtonListBinding4 whose list
 * shows bundle discount items through one BundleDiscountAdapter per holder. minHeight starts at 0
 * and is raised by BundleListHeightScrollListener to the tallest height it measures.
 */
package app.productdetail.bundle

import android.view.View
import app.binding2.ButtonListBinding4
import app.home.realtime.BaseViewHolder
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.BundleDiscountViewType
import product.detail.adapter.BundleDiscountAdapter

class BundleDiscountListViewHolder(view: View) : BaseViewHolder(view) {

    private val adapter = BundleDiscountAdapter()

    var minHeight = 0

    override fun bind(position: Int, item: Any) {
        val viewModel = item as ProductDetailBundleDiscountContainerItemViewModel
        val binding = binding as ButtonListBinding4? ?: return
        binding.list.run {
            // The view model doubles as the binding's listener. A model equal to the current
            // listener skips both the refill and the logger attach.
            if (binding.listener != viewModel) {
                binding.listener = viewModel
                // A null adapter marks the first bind, so the fixed-size flag and the scroll
                // listener are set only once.
                if (adapter == null) {
                    setHasFixedSize(true)
                    adapter = this@BundleDiscountListViewHolder.adapter
                    addOnScrollListener(BundleListHeightScrollListener(this@BundleDiscountListViewHolder))
                }
                this@BundleDiscountListViewHolder.adapter.run {
                    clearItems()
                    @Suppress("UNCHECKED_CAST")
                    addItems(viewModel.bundleDiscountItemViewModels as List<ViewTypedItem<BundleDiscountViewType>>)
                }
                // No logger is attached when the reference yields null.
                viewModel.impressionLogger.get()?.let { it.attach(this, it.anchorView) }
            }
        }
        binding.executePendingBindings()
    }

}
