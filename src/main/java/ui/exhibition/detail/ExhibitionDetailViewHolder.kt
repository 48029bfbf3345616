/*
 * Binds an item, which must be an ExhibitionDetailItem, to the holder's ImageButtonBinding and
 * applies it at once; nothing happens when the binding is null.
 */
package ui.exhibition.detail

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ImageButtonBinding

class ExhibitionDetailViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(viewType: Int, item: Any) {
        val slot = item as ExhibitionDetailItem
        val imageButton = binding as ImageButtonBinding?
        if (imageButton != null) {
            imageButton.setViewModel(slot)
            imageButton.executePendingBindings()
        }
    }
}
