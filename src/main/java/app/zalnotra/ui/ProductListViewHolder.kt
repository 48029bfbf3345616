/*
 * Binds a ProductSection to a row whose nested RecyclerView lists the section's products through
 * one adapter per holder.
 */
package app.zalnotra.ui

import android.view.View
import app.binding2.ProductSectionBindingBase as ProductSectionBinding
import app.ui.list2.BindingViewHolder
import app.review.item.ViewTypeFactory

class ProductListViewHolder(view: View) : BindingViewHolder<ProductSection, ProductSectionBinding>(view) {
    val adapter = ViewTypeFactory(0)
    override fun bind(position: Int, item: ProductSection) {
        val productSection: ProductSection = item as ProductSection
        binding?.run {
            setAdapterData(productSection)
            // Attaching only once lets a recycled holder keep its adapter.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = adapter
            }

            // Clearing first replaces the previous section's products rather than appending to
            // them.
            adapter.clearItems()
            adapter.addItems(productSection.products)

            executePendingBindings()
        }
    }
}
