/*
 * bind casts the data to MireTecProductItem, and any other type fails the cast. It then sets the
 * item as the ItemCouponBinding view model, when a binding exists, and flushes pending bindings at
 * once.
 */
package app.miretec

import dornebex.ActionViewHolderBase
import android.view.View
import app.binding2.ItemCouponBinding

class MireTecProductViewHolder(
    view: View
) : ActionViewHolderBase(view) {

    override fun bind(position: Int, data: Any) {
        val item = data as MireTecProductItem
        (binding as ItemCouponBinding?)?.also {
            it.setViewModel(item)
            it.executePendingBindings()
        }
    }
}
