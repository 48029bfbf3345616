/*
 * Casts the item to ProductItem2 and puts it into the card binding, flushing pending bindings so
 * the row shows the product at once.
 */
package app.chat

import android.view.View
import app.binding2.ItemCardBinding
import app.home.realtime.BaseViewHolder

class MessageViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val product = item as ProductItem2?
        (binding as ItemCardBinding?)?.let {
            it.setItem(product)
            it.executePendingBindings()
        }
    }
}
