/*
 * Hands a SeeMoreItem to the view's ItemPriceBinding as its price model and executes the binding
 * at once; a null binding skips both calls.
 */
package showroom

import android.view.View
import app.binding2.ItemPriceBinding
import dornebex.ActionViewHolderBase

class SeeMoreViewHolder(view: View) : ActionViewHolderBase(view) {

    override fun bind(position: Int, item: Any) {
        item as SeeMoreItem?
        with(binding as ItemPriceBinding?) {
            this?.setPriceModel(item)
            this?.executePendingBindings()
        }
    }
}
