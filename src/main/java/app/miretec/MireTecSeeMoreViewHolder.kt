/*
 * bind casts the data to MireTecSeeMoreItem. It sets the item as the ItemPriceBinding price model,
 * when a binding exists, and flushes pending bindings at once.
 */
package app.miretec

import dornebex.ActionViewHolderBase
import android.view.View
import app.binding2.ItemPriceBinding

class MireTecSeeMoreViewHolder(
    view: View
) : ActionViewHolderBase(view) {

    override fun bind(position: Int, data: Any) {
        val item = data as MireTecSeeMoreItem
        (binding as ItemPriceBinding?)?.also {
            it.setPriceModel(item)
            it.executePendingBindings()
        }
    }
}
