/*
 * Binds a CarouselItem into a compose header and a list fed by a RecommendItemFactory adapter.
 */
package feed.carousel

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.ComposeListBinding9
import app.category.shortcut.BaseViewHolder
import app.header.UnitHeader
import product.recommend.RecommendItemFactory

class CarouselViewHolder(view: View) : BaseViewHolder(view) {
    val adapter = RecommendItemFactory(2)

    override fun bind(position: Int, data: Any?) {
        val item = data as CarouselItem
        val binding = binding as ComposeListBinding9? ?: return
        val recyclerView = binding.recyclerView

        // Binding the same item again skips this block, so scroll and adapter contents survive; a
        // new item resets the list to the start, replaces its groups and reattaches the impression
        // logger.
        if (binding.item != item) {
            binding.setItem(item)
            item.header?.let {
                binding.composeView.apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent { UnitHeader(it) }
                }
            } ?: binding.composeView.setContent {}
            if (recyclerView.adapter == null) {
                recyclerView.adapter = adapter
            }
            recyclerView.scrollToPosition(0)
            adapter.clearItems()
            adapter.addItems(item.items)
            item.impressionLogger.listImpressionLogger.attach(recyclerView, null)
            // Posting runs the log after the current message, once the new items can have been
            // laid out.
            recyclerView.post { item.impressionLogger.listImpressionLogger.logVisibleImpressions() }
        }
        binding.executePendingBindings()
    }
}
