/*
 * Binds one of two row kinds, chosen by the view type fixed at construction. View type 0 expects
 * an ItemEntry shown through ImageTextPairBinding, and any other view type expects an OrderModel
 * shown through ProfileHeaderBinding3.
 */
package app.item.viewholder

import android.view.View
import app.binding2.ImageTextPairBinding
import app.binding2.ProfileHeaderBinding3
import app.home.realtime.BaseViewHolder
import items.OrderModel

class ItemViewHolder(
    private val viewType: Int,
    itemView: View
) : BaseViewHolder(itemView) {

    override fun bind(position: Int, item: Any?) {
        when (viewType) {
            0 -> {
                // The cast throws for null or for any other item type, so the adapter's view types
                // must match its items.
                item as ItemEntry
                (binding as ImageTextPairBinding?)?.apply {
                    // The item is reassigned only when it differs, but refresh runs on every bind
                    // either way.
                    if (this.item != item) {
                        this.item = item
                    }
                    refresh()
                }
            }
            else -> {
                item as OrderModel

                (binding as ProfileHeaderBinding3?)?.apply {
                    if (order != item) {
                        order = item
                    }
                    refresh()
                }
            }
        }
    }
}
