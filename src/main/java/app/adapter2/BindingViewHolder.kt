/*
 * Binds each row by setting enabled to false on its InfoItemBinding and flushing the binding at
 * once; position and item are ignored.
 */
package app.adapter2

import android.view.View
import app.category.shortcut.BaseViewHolder
import app.binding2.InfoItemBinding

class BindingViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val dataBinding = binding as InfoItemBinding?
        dataBinding?.run {
            enabled = false
            executePendingBindings()
        }
    }
}
