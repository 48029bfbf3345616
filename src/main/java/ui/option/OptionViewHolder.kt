/*
 * Binds OptionItem2 rows into a DualTextBinding.
 */
package ui.option

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.DualTextBinding

internal class OptionViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        (binding as DualTextBinding?)?.let {
            // Without a binding nothing happens; executePendingBindings applies the item at once
            // instead of on the next frame.
            it.viewModel = item as OptionItem2
            it.executePendingBindings()
        }
    }
}
