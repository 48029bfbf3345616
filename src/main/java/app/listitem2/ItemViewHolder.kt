/*
 * One checkout view holder that picks its binding by the view type given at construction. Type 0
 * binds an IdentifiedItem fee row into OptionsBaseBinding. Any other type binds a
 * CheckoutProductItem into AbstractItemImageBinding.
 */
package app.listitem2

import android.view.View
import app.binding2.AbstractItemImageBinding
import app.binding2.OptionsBaseBinding
import app.home.realtime.BaseViewHolder
import checkout.CheckoutProductItem

class ItemViewHolder(val viewType: Int, view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        // The branch follows the constructor's viewType, not the item. The item and binding must
        // match it, or the casts throw ClassCastException.
        when(viewType) {
            0-> {
                val identifiedItem = item as IdentifiedItem?
                val binding = this.binding as OptionsBaseBinding?
                binding?.let {
                    it.bindItem(identifiedItem)
                    // Flushing pending bindings right away keeps a recycled holder from briefly
                    // showing its previous row.
                    it.executePendingBindings()
                }
            }
            else-> {
                val ci = item as CheckoutProductItem?
                val binding = this.binding as AbstractItemImageBinding?
                binding?.let { b ->
                    b.setItem(ci)
                    b.executePendingBindings()
                }
            }
        }
    }
}
