/*
 * Binds a ProductSectionItem into a list row made of a Compose header above a nested RecyclerView.
 * When a different item arrives, the holder stores it on the binding and draws the header from its
 * content. It attaches its own adapter once, scrolls back to the top and replaces the rows with
 * the item's sections. Rebinding the same item only flushes pending bindings.
 */
package app.discount.compose

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.ComposeListBinding6
import app.category.shortcut.BaseViewHolder
import app.header.UnitHeader
import app.home.realtime.RealTimeAdapter
import kr.zalnobex.me.idus.presentation.home.recommend.item.realtime.item.RealTimeListViewType
import app.ui.list2.ViewTypedItem

class ComposeItemHolder(view: View) : BaseViewHolder(view) {
    @JvmField
    val placeholderAdapter = RealTimeAdapter()

    override fun bind(position: Int, data: Any?) {
        val sectionItem = data as ProductSectionItem
        // Returns without binding when the holder's binding is not a ComposeListBinding6.
        val binding = binding as ComposeListBinding6? ?: return
        val recyclerView = binding.recyclerView
        if (binding.item != sectionItem) {
            binding.setItem(sectionItem)
            val content = sectionItem.content
            if (content != null) {
                binding.composeView.apply {
                    // The composition is disposed when the view tree's lifecycle owner is
                    // destroyed, not when this row detaches.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        UnitHeader(content)
                    }
                }
            }
            if (recyclerView.adapter == null) {
                recyclerView.adapter = placeholderAdapter
            }
            recyclerView.scrollToPosition(0)
            placeholderAdapter.clearItems()
            // The section's rows are the real-time list's items (as MireTecViewHolder casts its section's items).
            @Suppress("UNCHECKED_CAST")
            placeholderAdapter.addItems(sectionItem.sections as List<ViewTypedItem<RealTimeListViewType>>)
        }
        binding.executePendingBindings()
    }
}
