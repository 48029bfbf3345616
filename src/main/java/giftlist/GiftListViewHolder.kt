/*
 * Binds a GiftListItem into the holder's LabelBinding5 and flushes the pending bindings at once; a
 * holder with no binding does nothing.
 */
package giftlist

import android.view.View
import app.binding2.LabelBinding5
import app.category.shortcut.BaseViewHolder

class GiftListViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, entry: Any) {
        val item = entry as GiftListItem
        val listBinding = binding as LabelBinding5?
        if (listBinding != null) {
            listBinding.setContent(item)
            listBinding.executePendingBindings()
        }
    }
}
