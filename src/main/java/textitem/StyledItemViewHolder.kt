/*
 * Binds a row by casting the item to TextItemModel, setting it on a DividerTextBinding, and
 * flushing the bindings right away.
 */
package textitem

import android.view.View
import app.binding2.DividerTextBinding
import app.category.shortcut.BaseViewHolder

class StyledItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bindItem(position: Int, item: Any) {
        (item as TextItemModel).let { model ->
            (binding as DividerTextBinding?)?.apply {
                this.model = model
                executePendingBindings()
            }
        }
    }
}
