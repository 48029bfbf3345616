/*
 * Holds a friend row: bind sets the binding's option to the item only when it differs, then runs
 * pending bindings at once; with no binding it does nothing.
 */
package friend.list.ui

import android.view.View
import app.binding2.OptionBinding4
import app.ui.list2.BindingViewHolder
import friendlist.FriendListItem

class FriendViewHolder(view: View) : BindingViewHolder<FriendListItem, OptionBinding4>(view) {
    override fun bind(position: Int, data: FriendListItem) {
        val uiModel = data
        binding?.apply {
            if (option != uiModel) {
                option = uiModel
            }
            executePendingBindings()
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
