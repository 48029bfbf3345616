package app.product.price

import android.view.View
import app.binding2.CardBindingBase
import app.home.realtime.BaseViewHolder

class PriceBadgesViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(position: Int, item: Any) {
        // Any other item type fails here with a ClassCastException instead of binding the wrong
        // model.
        item as PriceBadgesItem

        (binding as CardBindingBase?)?.run {
            // setViewModel (not the field of the same name) marks the binding dirty, so a rebound row shows the new totals.
            setViewModel(item)
            executePendingBindings()
        }
    }
}
