/*
 * Binds a SeeMoreItem, replacing the model only when it differs, then flushes pending bindings at
 * once.
 */
package dornebex

import android.view.View
import app.binding2.StatefulBinding

class SeeMoreViewHolder(view: View)
    : ActionViewHolderBase(view) {

    override fun bind(position: Int, data: Any) {
        val item = data as SeeMoreItem
        (binding as StatefulBinding?)?.run {
            if (model != item) {
                setModel(item)
            }
            executePendingBindings()
        }
    }
}
