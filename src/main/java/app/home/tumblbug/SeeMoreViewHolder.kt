/*
 * Binds a SeeMoreItem as the priceModel of the row's ItemPriceBinding and applies it at once.
 */
package app.home.tumblbug

import android.view.View
import app.binding2.ItemPriceBinding
import dornebex.ActionViewHolderBase

class SeeMoreViewHolder(view: View) : ActionViewHolderBase(view) {

    override fun bind(position: Int, item: Any) {
        // Any other item type throws ClassCastException.
        val seeMoreItem = item as SeeMoreItem
        (binding as ItemPriceBinding?)?.apply {
            priceModel = seeMoreItem
            executePendingBindings()
        }
    }
}
