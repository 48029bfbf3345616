/*
 * Sets a ProductItem2 as the card of a CardBinding3; pending bindings are not forced to run
 * immediately.
 */
package app.product.viewholder

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.CardBinding3

class ProductItemViewHolder(
    view: View
) : BaseViewHolder(view) {
    override fun bind(position: Int, payload: Any) {
        // Throws ClassCastException for any other payload type.
        val item = payload as ProductItem2
        (binding as CardBinding3?)?.card = item
    }
}
