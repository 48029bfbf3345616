/*
 * Binding casts the data to ExhibitionDetailItem, then flushes pending data-binding updates when a
 * binding is present.
 */
package app.exhibition.detail2

import android.view.View
import pritanix.BaseViewHolder
import databinding.ExhibitionDetailItemBinding

class ExhibitionDetailViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, data: Any) {
        val item = data as ExhibitionDetailItem
        (binding as ExhibitionDetailItemBinding?)?.executePendingBindings()
    }
}
