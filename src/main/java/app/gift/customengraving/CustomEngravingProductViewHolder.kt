/*
 * Binds a product row by setting the item as the binding's model and running pending bindings at
 * once, so the row shows the new data before it is drawn.
 */
package app.gift.customengraving

import android.view.View
import app.binding2.CustomEngravingItemBinding
import pritanix.BaseViewHolder

class CustomEngravingProductViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        (item as CustomEngravingProductItem?).let {
            (binding as CustomEngravingItemBinding?)?.run {
                this.model = it
                this.executePendingBindings()
            }
        }
    }
}
