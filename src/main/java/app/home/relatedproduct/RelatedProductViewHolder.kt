/*
 * Binds a related product item into its data binding layout.
 */
package app.home.relatedproduct

import android.view.View
import app.category.shortcut.BaseViewHolder
import app.binding2.DetailItemBinding3

class RelatedProductViewHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * executePendingBindings applies the values at once, not on the next frame, so a recycled row
     * does not briefly show the previous product.
     */
    override fun bind(position: Int, item: Any?) {
        val data = item as RelatedProductItem?
        (binding as DetailItemBinding3?)?.apply {
            setDetail(data)
            executePendingBindings()
        }
    }
}
