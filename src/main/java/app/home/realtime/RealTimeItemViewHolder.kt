/*
 * Binds a RealTimeProductItem to the layout's data binding, and rebinds only when a different item
 * instance is bound, which skips repeated work for the same item.
 */
package app.home.realtime

import android.view.View
import app.binding2.TextImageBinding3

class RealTimeItemViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any?) {
        val item = data as RealTimeProductItem
        (binding as TextImageBinding3?)?.run {
            if (this.item != item) {
                setItem(item)
                executePendingBindings()
            }
        }
    }
}
