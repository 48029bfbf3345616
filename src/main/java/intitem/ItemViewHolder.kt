/*
 * Binds a row by casting the item to ItemViewModel, setting it on a ViewModelOnlyBinding, and
 * flushing the bindings right away.
 */
package intitem

import android.view.View
import app.binding2.ViewModelOnlyBinding
import app.category.shortcut.BaseViewHolder

class ItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bindItem(position: Int, item: Any) {
        (item as ItemViewModel).let { model ->
            (binding as ViewModelOnlyBinding?)?.apply {
                viewModel = model
                executePendingBindings()
            }
        }
    }
}
