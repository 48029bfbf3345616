/*
 * Casts the bound item to ListItemModel and assigns it to a BadgeItemBinding's viewModel when a
 * binding exists.
 */
package app.list.item2

import android.view.View
import app.binding2.BadgeItemBinding
import app.home.realtime.BaseViewHolder

class ListItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, data: Any?) {
        data as ListItemModel
        binding<BadgeItemBinding>()?.viewModel = data
    }
}
