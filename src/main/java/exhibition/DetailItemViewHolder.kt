/*
 * Binds an ExhibitionDetailItem onto the holder's binding, skipping when none exists;
 * executePendingBindings applies it at once rather than on the next frame.
 */
package exhibition

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.TextItemBinding8

class DetailItemViewHolder(view: View) : BaseViewHolder(view) {
        override fun bind(position: Int, item: Any?) {
                val exhibitionItem = item as ExhibitionDetailItem?
                val itemBinding = binding as TextItemBinding8?
                if (itemBinding != null) {
                        itemBinding.setItem(exhibitionItem)
                        itemBinding.executePendingBindings()
                }
        }
}
