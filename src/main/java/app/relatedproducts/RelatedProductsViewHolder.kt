/*
 * Binds a RelatedProductsContainerItemViewModel into its view. The inner list gets the model's
 * adapter and the impression logger is attached, but only when the bound model changes.
 */
package app.relatedproducts

import android.view.View
import app.binding2.ImageCardBinding
import app.home.realtime.BaseViewHolder

class RelatedProductsViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, model: Any?) {
        // Any other model type throws a ClassCastException here.
        val castModel = model as RelatedProductsContainerItemViewModel
        val binding = this.binding as ImageCardBinding? ?: return
        val recyclerView = binding.itemList
        // Rebinding the same model skips both steps, so the logger is not attached twice.
        if (binding.viewModel != castModel) {
            binding.viewModel = castModel
            // A recycled view is given this model's adapter; an adapter that already matches is
            // left in place.
            if (recyclerView.adapter != castModel.adapter) {
                recyclerView.setHasFixedSize(true)
                recyclerView.adapter = castModel.adapter
            }
            castModel.impressionLogger.get()?.let { it.attach(recyclerView, it.anchorView) }
        }
        binding.executePendingBindings()
    }
}
