package app.chat.ui

import android.view.View

import app.anniversary.AnniversaryAdapter
import app.binding2.CardBinding2

import dornebex.ActionViewHolderBase

class ChatListViewHolder(view: View) : ActionViewHolderBase(view) {

    val adapter: AnniversaryAdapter = AnniversaryAdapter()

    override fun bindItem(position: Int, data: Any?) {
        val item = data as ChatItem?
        val binding = this.binding as CardBinding2? ?: return
        val recyclerView = binding.recyclerView

        // Rebinding is skipped when the same item is shown again, so the message list and scroll
        // position survive repeated binds.
        if (binding.section != item) {
            binding.setSection(item)

            if (recyclerView.adapter == null) {
                recyclerView.adapter = adapter
            }

            val adapter = adapter
            adapter.clearItems()
            // Throws when the binding's section changed to null, since the item is force-unwrapped
            // here.
            adapter.addItems(item!!.messages)
            recyclerView.scrollToPosition(0)
        }
        binding.executePendingBindings()
    }
}
