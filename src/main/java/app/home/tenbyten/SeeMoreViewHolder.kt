/*
 * Puts a SeeMoreItem into the row's ItemPriceBinding as priceModel and flushes it at once, so
 * recycled rows rebind before being drawn.
 */
package app.home.tenbyten

import android.view.View
import app.binding2.ItemPriceBinding
import dornebex.ActionViewHolderBase

class SeeMoreViewHolder(view: View) : ActionViewHolderBase(view) {
    override fun bind(i: Int, data: Any) {
        val seeMore = data as SeeMoreItem?
        (binding as ItemPriceBinding?)?.run {
            priceModel = seeMore
            executePendingBindings()
        }
    }
}
