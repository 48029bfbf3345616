/*
 * Binds an ItemState into the holder's ProgressIndicatorBinding2. It skips a null binding and
 * resets the item only when it differs from the current one.
 */
package item.binding

import android.view.View
import app.binding2.ProgressIndicatorBinding2
import app.category.shortcut.BaseViewHolder

internal class ItemBinder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        item as ItemState

        (binding as ProgressIndicatorBinding2?)?.apply {
            if (mItem != item) setItem(item)
            executePendingBindings()
        }
    }
}
