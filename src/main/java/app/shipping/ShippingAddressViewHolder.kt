/*
 * Binds a ShippingAddressItem into its layout binding and applies it at once. A missing binding
 * skips the bind, and any other item type throws.
 */
package app.shipping

import android.view.View
import app.binding2.ProfileItemBinding
import dornebex.ActionViewHolderBase

class ShippingAddressViewHolder(itemView: View) : ActionViewHolderBase(itemView) {
    override fun bind(position: Int, item: Any) {
        val addressItem = item as ShippingAddressItem
        (binding as ProfileItemBinding?)?.run {
            setItem(addressItem)
            executePendingBindings()
        }
    }
}
