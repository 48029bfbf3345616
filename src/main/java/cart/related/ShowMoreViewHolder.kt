/*
 * Passes a ShowMoreItem to the row's ChatBindingBase through setChatState and flushes it at once.
 * Another item type makes the cast throw, and a null binding skips binding.
 */
package cart.related

import android.view.View
import app.binding2.ChatBindingBase
import app.home.realtime.BaseViewHolder

class ShowMoreViewHolder (v: View) : BaseViewHolder(v) {
    override fun bind(position: Int, item: Any?) {
        val checkedItem = item as ShowMoreItem
        val itemBinding = binding as ChatBindingBase?
        if (itemBinding != null) {
            itemBinding.setChatState(checkedItem)
            itemBinding.executePendingBindings()
        }
    }
}
