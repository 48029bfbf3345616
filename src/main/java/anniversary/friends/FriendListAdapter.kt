package anniversary.friends

import app.ui.list2.ViewTypedItem
import app.ui.list2.SortedListAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import app.ui.list2.AdapterUpdateCallback
import app.util3.inflateView
import friendlist.FriendListItem // the row the view model holds and FriendViewHolder binds
import friend.list.ui.FriendViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.FriendListViewType

class FriendListAdapter : SortedListAdapter<FriendListViewType, ViewTypedItem<FriendListViewType>>() {

    private val itemsLazy by lazy {
        val viewmodel = this
        val keyFunc = AdapterUpdateCallback(viewmodel)
        val asyncItemCallback = FriendListAdapter.DiffCallback()
        // The diff executor is shared and created once (the builder's shared pool).
        val asyncConfig = AsyncDifferConfig.Builder(asyncItemCallback).build()
        AsyncListDiffer(keyFunc, asyncConfig)
    }

    /**
     * Diffs [items] (the view model's friend rows) against the shown list; once the diff is applied
     * the adapter's items are replaced by them (the commit step DispatchTask kind 5 carries).
     */
    fun updateItemsLazy(items: List<Any>) {
        @Suppress("UNCHECKED_CAST") val rows = items as List<FriendListItem>
        itemsLazy.submitList(rows) {
            this.items.clear()
            this.items.addAll(rows)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is used as an ordinal into FriendListViewType, so any value outside its range
        // throws. FRIEND is the only case handled.
        return when (FriendListViewType.values()[viewType]) {
            FriendListViewType.FRIEND -> FriendViewHolder(
                parent.inflateView(R.layout.layout_anniversary_friend_list_friend_item)
            )
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<FriendListItem>() {
        override fun areContentsTheSame(
            oldItem: FriendListItem,
            newItem: FriendListItem,
        ): Boolean {
            // Items count as matching only when they are equal, so any change redraws the row.
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: FriendListItem,
            newItem: FriendListItem,
        ): Boolean {
            // Items are matched by itemId, so two items with the same id are treated as one row.
            return oldItem.itemId == newItem.itemId
        }
    }
}
