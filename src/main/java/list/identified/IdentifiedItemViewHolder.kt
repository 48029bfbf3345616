/*
 * Sets an IdentifiedItem on the row's ItemDetailBinding7 and applies it immediately with
 * executePendingBindings. A non-IdentifiedItem throws at the cast, and a null binding leaves the
 * row untouched.
 */
package list.identified

import android.view.View
import app.binding2.ItemDetailBinding7
import app.category.shortcut.BaseViewHolder

class IdentifiedItemViewHolder constructor(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val checkedItem = item as IdentifiedItem
        val itemBinding = binding as ItemDetailBinding7?
        if (itemBinding != null) {
            itemBinding.setDetail(checkedItem)
            itemBinding.executePendingBindings()
        }
    }
}
