/*
 * Binds a GiftReceiptItemViewModel into an ObservedItemBinding for a list row.
 */
package app.gift3

import android.view.View
import app.binding2.ObservedItemBinding
import app.category.shortcut.BaseViewHolder

class GiftReceiptViewHolder(
    itemView: View
) : BaseViewHolder(itemView) {
    override fun bind(position: Int, data: Any?) {
        // Null or mismatched data throws here, while a missing binding simply skips the update.
        val item = data as GiftReceiptItemViewModel
        val binding = this.binding as ObservedItemBinding?
        binding?.apply {
            this.item = item
            // Applies the new item at once, so a recycled row does not briefly show the previous
            // item.
            executePendingBindings()
        }
    }
}
