package app.chat.ui

import android.view.View

import app.anniversary.AnniversaryAdapter
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.gift.shop.item.anniversary.group.item.AnniversaryListViewType
import app.binding2.CardBinding2

import dornebex.ActionViewHolderBase

class ChatListViewHolder(view: View) : ActionViewHolderBase(view) {

    val adapter: AnniversaryAdapter = AnniversaryAdapter()

    // BindingViewHolder's bind(position, item) - bindItem in another form.
    override fun bind(position: Int, data: Any) {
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
            // The chat's message rows are the anniversary list's typed rows (AnniversaryAdapter's items).
            @Suppress("UNCHECKED_CAST")
            adapter.addItems(item!!.messages as List<ViewTypedItem<AnniversaryListViewType>>)
            recyclerView.scrollToPosition(0)
        }
        binding.executePendingBindings()
    }
}
