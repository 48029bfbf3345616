/*
 * Binds a see-more cell by setting its item as the binding model and flushing pending bindings
 * immediately.
 */
package app.gift.customengraving

import android.view.View
import app.binding2.StatefulBinding
import pritanix.BaseViewHolder

class SeeMoreViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        (item as SeeMoreItem?).let {
            (binding as StatefulBinding?)?.run{
                this.model = it
                this.executePendingBindings()
            }
        }
    }
}
