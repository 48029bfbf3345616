/*
 * Binds a SeeMoreItem as the price model of the layout's binding on every call; other data fails
 * the cast.
 */
package app.home.realtime

import android.view.View
import app.binding2.ItemPriceBinding

class SeeMoreViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any?) {
        val seeMoreItem = data as SeeMoreItem
        (binding as ItemPriceBinding?)?.run {
            setPriceModel(seeMoreItem)
            executePendingBindings()
        }
    }
}
