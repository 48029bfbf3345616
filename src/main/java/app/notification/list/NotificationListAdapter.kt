package app.notification.list

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.friendlist.event.FriendInviteListEvent
import notification.NotificationItem

/**
 * The notification list of NotificationListActivity: each [submitList] replaces the rows with the view model's
 * whole list (its notification rows, and at the end the load-more row while another page exists). A notification
 * row shows its label, title, message and time; a tap goes to the list's view model as InviteItemClick.
 */
class NotificationListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Any>()

    fun submitList(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is NotificationItem) TYPE_NOTIFICATION else TYPE_LOAD_MORE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_NOTIFICATION) {
            NotificationHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is NotificationHolder && item is NotificationItem) holder.bind(item)
    }

    private class NotificationHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        fun bind(item: NotificationItem) {
            row.removeAllViews()
            listOf(item.label, item.title, item.message, item.createdTime)
                .filter { it.isNotEmpty() }
                .forEach { text -> row.addView(TextView(row.context).apply { this.text = text }) }
            row.setOnClickListener {
                item.friendInviteListViewModel.logRowClick(item)
                item.friendInviteListViewModel.onEntityUpdated(FriendInviteListEvent.InviteItemClick(item))
            }
        }
    }

    private companion object {
        const val TYPE_NOTIFICATION = 0
        const val TYPE_LOAD_MORE = 1
    }
}
