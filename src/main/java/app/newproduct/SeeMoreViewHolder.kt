/*
 * Binds a SeeMoreItem into an ItemPriceBinding as priceModel and applies the binding immediately.
 */
package app.newproduct

import android.view.View
import app.binding2.ItemPriceBinding
import dornebex.ActionViewHolderBase

class SeeMoreViewHolder(view: View) : ActionViewHolderBase(view) {

    override fun bind(position: Int, data: Any) {
        val pair = data as SeeMoreItem
        (binding as ItemPriceBinding?)?.apply {
            priceModel = pair
            executePendingBindings()
        }
    }
}
