/*
 * Binds a ShowroomItem into a ComposeItemBinding, which holds a Compose header and a grid of ad
 * session recommend rows with impression logging. The grid work runs only when a different item
 * instance arrives, reusing one adapter and one span lookup per holder. executePendingBindings
 * runs on every bind.
 */
package home.showroom.adapter

import app.home.realtime.BaseViewHolder
import app.header.UnitHeader
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.magazine.dpToPx
import home.recommend.adsession.AdSessionRecommendAdapter
import app.ui.spacing.SpacingItemDecoration
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.showroom.item.ShowroomListViewType
import kr.zalnobex.me.idus.presentation.home.recommend.item.adsessionrecommend.item.AdSessionRecommendListViewType
import app.binding2.ComposeItemBinding

class ShowroomViewHolder(
    itemView: View
) : BaseViewHolder(itemView) {

    val adapter = AdSessionRecommendAdapter()
    /**
     * SEE_MORE rows span two columns and all other rows span one. If looking up the view type
     * throws, the row also takes one column.
     */
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return try {
                if (adapter.getItemViewType(position) == ShowroomListViewType.SEE_MORE.ordinal) {
                    2
                } else {
                    1
                }
            } catch (ignored: Exception) {
                1
            }
        }
    }
    
    override fun bind(position: Int, item: Any?) {
        val model = item as ShowroomItem
        val binding = binding as ComposeItemBinding? ?: return
        val recyclerView = binding.recyclerView

        // ShowroomItem does not override equals, so only a new instance triggers rebinding.
        if (binding.state != model) {
            binding.state = model
            model.content?.let {
                binding.composeView.apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent { UnitHeader(it) }
                }
            } ?: binding.composeView.setContent {}

            if (recyclerView.adapter == null) {
                recyclerView.adapter = adapter
            }
            (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup
            // Spacing of 8dp horizontal, 16dp on top and 12dp below is added only on the first
            // bind, so it never stacks.
            if (recyclerView.itemDecorationCount == 0) {
                val horizontalSpace = recyclerView.context.dpToPx(8)
                val columnSpace = recyclerView.context.dpToPx(16)
                val rowSpace = recyclerView.context.dpToPx(12)
                recyclerView.addItemDecoration(SpacingItemDecoration(horizontal = horizontalSpace, verticalTop = columnSpace, verticalBottom = rowSpace))
            }

            // The list returns to its start before its rows are replaced.
            recyclerView.scrollToPosition(0)
            adapter.clearItems()
            // The section's rows are the ad session recommend list's items.
            @Suppress("UNCHECKED_CAST")
            adapter.addItems(model.items as List<ViewTypedItem<AdSessionRecommendListViewType>>)

            // The logger is attached now, and its objects are set in a task posted to the view's
            // queue, after the new rows are handed over.
            model.listener.listImpressionLogger.attach(recyclerView, null)
            recyclerView.post {
                model.listener.run { listImpressionLogger.setObjects(impressionLogData, exposureTracker, enabled) }
            }
        }
        // This runs even when the same item is bound again.
        binding.executePendingBindings()
    }
}
