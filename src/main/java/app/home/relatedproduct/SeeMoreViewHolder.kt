/*
 * Binds a see-more item into the price binding layout as its price model, applying it at once.
 */
package app.home.relatedproduct

import android.view.View
import app.category.shortcut.BaseViewHolder
import app.binding2.ItemPriceBinding

class SeeMoreViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(position: Int, item: Any?) {
        val data = item as SeeMoreItem?
        (binding as ItemPriceBinding?)?.apply {
            priceModel = data
            executePendingBindings()
        }
    }
}
