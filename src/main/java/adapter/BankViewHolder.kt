/*
 * Binds a row item through its data binding, chosen by holderType: 0 casts the item to
 * DividerItemModel and the binding to DividerLabelBinding, and any other value casts to
 * DividerLabelModel and DividerItemBinding. A null binding skips the branch. The item is assigned
 * only when it differs from the bound one, and pending bindings then run at once.
 */
package adapter

import android.view.View
import app.binding2.DividerItemBinding
import app.binding2.DividerLabelBinding
import app.home.realtime.BaseViewHolder
import app.label.DividerLabelModel

class BankViewHolder(
    val holderType: Int,
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        when (holderType) {
            0 -> {
                item as DividerItemModel?
                (binding as DividerLabelBinding?)?.apply {
                    if (this.item != item) {
                        this.item = item
                    }
                    executePendingBindings()
                }
            }
            else -> {
                item as DividerLabelModel?
                (binding as DividerItemBinding?)?.apply {
                    if (this.item != item) {
                        this.item = item
                    }
                    executePendingBindings()
                }
            }
        }
    }
}
