/*
 * Binds an AnniversaryItem into a CardBinding5 row; any other item type throws ClassCastException
 * at the cast.
 */
package app.anniversary

import android.view.View
import app.category.shortcut.BaseViewHolder
import app.binding2.CardBinding5

class AnniversaryItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        item as AnniversaryItem
        with(binding as CardBinding5?) {
            this?.setItem(item)
            this?.executePendingBindings()
        }
    }
}
