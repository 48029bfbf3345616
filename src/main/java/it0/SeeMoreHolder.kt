/*
 * Binds a SeeMoreItem to an ItemPriceBinding's priceModel and applies it at once; without a
 * binding nothing happens.
 */
package it0

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ItemPriceBinding

class SeeMoreHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, model: Any?) {
        val item = (model as SeeMoreItem?)
        (binding as ItemPriceBinding?)?.run {
            this.priceModel = item
            executePendingBindings()
        }
    }
}
