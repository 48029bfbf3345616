/*
 * Binds a ListItemModel into an ItemNameBinding2 row, and does nothing when the holder has no
 * binding of that type.
 */
package app.account.item

import android.view.View
import app.binding2.ItemNameBinding2
import app.category.shortcut.BaseViewHolder

class RecentItemHolder(view: View): BaseViewHolder(view) {

    override fun bind(position: Int, data: Any) {
        val item = data as ListItemModel
        val binding = binding as ItemNameBinding2?
        if (binding != null) {
            // An equal item is not set again, but executePendingBindings still runs so the row
            // draws now.
            if (binding.item != item) {
                binding.setItem(item)
            }
            binding.executePendingBindings()
        }
    }
}
