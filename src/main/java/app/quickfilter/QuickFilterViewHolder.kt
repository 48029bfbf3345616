/*
 * Binds the exhibition detail data of a QuickFilterEntity to a title binding and executes pending
 * bindings immediately; other data throws.
 */
package app.quickfilter

import android.view.View
import app.binding2.TitleItemBinding
import dornebex.ActionViewHolderBase

class QuickFilterViewHolder(view: View) : ActionViewHolderBase(view) {
    override fun bind(position: Int, data: Any) {
        val item = data as QuickFilterEntity
        (binding as TitleItemBinding?)?.run {
            this.item = item.viewModel
            executePendingBindings()
        }
    }
}
