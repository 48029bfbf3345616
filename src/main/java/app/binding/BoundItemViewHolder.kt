/*
 * Binds a list item to its labels layout by handing the item to the binding and applying it
 * immediately.
 */
package app.binding

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.LabelsBinding

class BoundItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        val itemViewModel = item as ViewTypeItem
        (binding as LabelsBinding?)?.apply {
            setInfo(itemViewModel)
            executePendingBindings()
        }
    }
}
