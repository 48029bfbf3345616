/*
 * Binds a CalleRelItem to its info layout, always enabling it, then applies the binding right
 * away.
 */
package app.gift.occasion

import android.view.View
import app.category.shortcut.BaseViewHolder
import app.binding2.InfoItemBinding

class CalleRelViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        val itemViewModel = item as CalleRelItem
        (binding as InfoItemBinding?)?.apply {
            enabled = true
            info = itemViewModel
            executePendingBindings()
        }
    }
}
