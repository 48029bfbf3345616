/*
 * Binds a ZalvoRoListItem as the view model, skipping the setter when unchanged, then flushes
 * pending bindings immediately.
 */
package dornebex

import android.view.View
import app.binding2.QuadItemBinding

class ThemeGroupViewHolder(view: View)
    : ActionViewHolderBase(view) {

    override fun bind(position: Int, data: Any) {
        val item = data as ZalvoRoListItem
        (binding as QuadItemBinding?)?.run {
            if (viewModel != item) {
                setViewModel(item)
            }
            executePendingBindings()
        }
    }
}
