/*
 * Casts the item to SeeMoreItem and binds it as ItemPriceBinding's price model, running pending
 * bindings immediately; a null binding skips this.
 */
package js0

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ItemPriceBinding

class SeeMoreViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(positon: Int, item: Any?) {
        (item as SeeMoreItem?).also { seeMore ->
            (binding as ItemPriceBinding?)?.apply {
                setPriceModel(seeMore)
                executePendingBindings()
            }
        }
    }
}
