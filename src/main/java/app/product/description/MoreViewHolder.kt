/*
 * Binds a "more" row for type 0 and only type-checks a DetailFooterItem for any other type.
 */
package app.product.description

import android.view.View
import app.binding2.SingleTextBinding6
import app.home.realtime.BaseViewHolder
import app.product.detail.DetailFooterItem

class MoreViewHolder(val type: Int, itemView: View) :
    BaseViewHolder(itemView) {

    override fun bind(position: Int, item: Any?) {

        when (type) {
            0 -> {
                val moreItem = item as DescriptionMoreItem?
                (binding as SingleTextBinding6?)?.run {
                    // Unlike the other holders, this one sets the item on every bind without
                    // comparing it to the current one.
                    setItem(moreItem)
                    executePendingBindings()
                }
            }

            else -> item as DetailFooterItem?
        }
    }
}
