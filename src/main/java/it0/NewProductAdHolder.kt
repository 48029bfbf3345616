/*
 * Binds a NewProductAdItem to a SingleViewBinding and applies it at once; without a binding
 * nothing happens, and a null model clears the item.
 */
package it0

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.SingleViewBinding

class NewProductAdHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, model: Any?) {
        val item = (model as NewProductAdItem?)
        (binding as SingleViewBinding?)?.run {
            this.item = item
            executePendingBindings()
        }
    }
}
