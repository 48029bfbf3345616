/*
 * Binds a DevSchemeItemViewModel into the holder's EditTextBinding6 and flushes bindings at once;
 * a missing binding skips the work, and data of another type throws on the cast.
 */
package app.developer.scheme

import android.view.View
import app.binding2.EditTextBinding6
import dornebex.ActionViewHolderBase

class DevSchemeItemViewHolder(
    view: View,
) : ActionViewHolderBase(view) {

    override fun bind(position: Int, data: Any) {
        val viewModel = data as DevSchemeItemViewModel?
        (binding as EditTextBinding6?)?.apply {
            setViewModel(viewModel)
            executePendingBindings()
        }
    }
}
