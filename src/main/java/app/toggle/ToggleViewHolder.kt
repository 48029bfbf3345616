/*
 * Binds a ToggleViewModel into an InfoItemBinding for a list row.
 */
package app.toggle

import android.view.View
import app.binding2.InfoItemBinding
import app.category.shortcut.BaseViewHolder

class ToggleViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(position: Int, data: Any?) {
        val model = data as ToggleViewModel
        val binding = this.binding as InfoItemBinding?
        binding?.apply {
            // Sets enabled to true on every bind before assigning the model, and then flushes the
            // bindings right away.
            enabled = true
            info = model
            executePendingBindings()
        }
    }
}
