/*
 * Binds each DialogViewModel item into a DialogBinding and runs pending bindings at once so the
 * view updates right away; a null binding is skipped.
 */
package app.ui.holder3

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.DialogBinding

class ItemHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any) {
        val viewModel = item as DialogViewModel
        with(binding as DialogBinding?) {
            this?.setViewModel(viewModel)
            this?.executePendingBindings()
        }
    }
}
