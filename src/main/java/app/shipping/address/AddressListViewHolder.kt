/*
 * Casts the item to AddAddressItemModel, hands it to an ItemDetailBinding4 and flushes bindings
 * immediately; a null binding does nothing.
 */
package app.shipping.address

import android.view.View
import dornebex.ActionViewHolderBase
import app.binding2.ItemDetailBinding4

class AddressListViewHolder(view: View) : ActionViewHolderBase(view) {
    override fun bind(position: Int, data: Any) {
        data as AddAddressItemModel
        (binding as ItemDetailBinding4?)?.apply {
            this.data = data
            this.executePendingBindings()
        }
    }
}
