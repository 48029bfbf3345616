/*
 * Binds a CouponItem2 to a ContentBinding2 row inside a list view holder.
 */
package app.coupon4

import android.view.View
import app.binding2.ContentBinding2
import app.category.shortcut.BaseViewHolder

class CouponHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * setItem runs only when the incoming item differs from the binding's current mItem.
     * executePendingBindings still runs on every bind, so pending changes are flushed even for an
     * unchanged item. A null binding skips all of this.
     */
    override fun bind(position: Int, data: Any?) {
        (binding as ContentBinding2?)?.run {
            val dataWithListener = data as CouponItem2?
            if (mItem != dataWithListener) {
                setItem(dataWithListener)
            }
            executePendingBindings()
        }
    }
}
