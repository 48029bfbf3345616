/*
 * Binds an other-products row into a nested RecyclerView. The row's adapter, spacing decoration
 * and impression logger are attached only when the bound item differs from the last one.
 */
package app.product.section2

import android.view.View
import app.binding2.ButtonRecyclerBinding3
import app.home.realtime.BaseViewHolder
import app.ui.magazine.dpToPx
import app.ui.spacing.HorizontalSpacingDecoration

class ProductSectionViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(position: Int, item: Any) {
        item as OtherProductsContainerItemViewModel
        (binding as ButtonRecyclerBinding3?)?.let {
            val recyclerView = it.list

            // Uses the data class equality, so an equal item skips this setup entirely.
            if (it.item != item) {
                it.item = item
                // The adapter is set whenever the bound item carries a different one, so a recycled
                // holder shows the products of its current item.
                if (recyclerView.adapter != item.adapter) {
                    recyclerView.setHasFixedSize(true)
                    recyclerView.adapter = item.adapter
                }
                // The count check keeps decorations from piling up on reuse; 8 dp and 16 dp are
                // converted to pixels for the spacing and edge spacing.
                if (recyclerView.itemDecorationCount == 0) {
                    val spacing = itemView.context.dpToPx(8)
                    val edgeSpacing = itemView.context.dpToPx(16)
                    recyclerView.addItemDecoration(HorizontalSpacingDecoration(spacing, edgeSpacing))
                }
                item.impressionLogger.get()?.run {
                    attach(recyclerView, anchorView)
                }
            }

            it.executePendingBindings()
        }
    }

}
