/*
 * Binds a FilterItem2 into a TitleOnlyBinding2 row, always setting the item and flushing bindings
 * at once. A null binding leaves the row untouched.
 */
package app.ui.holder2

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.TitleOnlyBinding2
import app.search.filter.FilterItem2

class BoundItemHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any) {
        val item = data as FilterItem2
        val binding = binding as TitleOnlyBinding2?
        if (binding != null) {
            binding.setItem(item)
            binding.executePendingBindings()
        }
    }
}
