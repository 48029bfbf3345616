/*
 * Binds an ActionItem into an ImageItemBinding10 and applies the binding at once.
 */
package app.action.viewholder

import dornebex.ActionViewHolderBase
import android.view.View
import app.binding2.ImageItemBinding10

class ActionViewHolder(view: View) : ActionViewHolderBase(view) {

    override fun bind(position: Int, payload: Any) {
        val item = payload as ActionItem
        (binding as ImageItemBinding10?)?.run {
            this.item = item

            // Applies the new item now rather than on the next frame.
            executePendingBindings()
        }
    }
}
