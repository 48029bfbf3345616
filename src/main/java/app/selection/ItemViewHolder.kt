/*
 * View holder that binds a ChoiceItem into a ThreeLabelBinding and applies it at once.
 */
package app.selection

import app.category.shortcut.BaseViewHolder
import android.view.View
import app.binding2.ThreeLabelBinding

class ItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(position: Int, item: Any) {
        val win = item as ChoiceItem
        // With no binding attached, bind does nothing. An item that is not a ChoiceItem fails at
        // the cast above.
        val binding = this.binding as ThreeLabelBinding?
        binding?.let {
            it.setEntry(win)
            // executePendingBindings applies the new entry right away rather than on the next
            // frame.
            it.executePendingBindings()
        }
    }
}
