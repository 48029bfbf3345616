/*
 * Binds a HighlightSection into a ComposeFeedBinding. It shows the optional banner through
 * Compose, lays out the highlights in a one-row grid, and loads them into the holder's single
 * adapter. Work happens only when a different section instance arrives. The previous section's
 * impression logger is stopped first, and then the new one is attached. Oversized images are
 * narrowed to their cell width, either at once or after the next layout.
 */
package home.highlight.adapter

import app.home.realtime.BaseViewHolder
import app.viewholder.ItemViewHolderFactory
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.magazine.dpToPx
import decoration.SpaceItemDecoration
import kr.zalnobex.me.idus.R
import app.binding2.ComposeFeedBinding
import app.header.UnitHeader

class HighlightViewHolder(
    itemView: View
) : BaseViewHolder(itemView) {

    val adapter = ItemViewHolderFactory(3)

    override fun bind(position: Int, item: Any?) {
        val model = item as HighlightSection
        val items = model.highlights
        val binding = binding as ComposeFeedBinding? ?: return
        val recyclerView = binding.recyclerView

        // HighlightSection does not override equals, so this compares identity, and binding the
        // same instance again does nothing.
        if (binding.viewData != model) {
            binding.viewData?.let { data ->
                data.listener.listImpressionLogger.apply {
                    // Stops measuring this list and forgets what it logged.
                    stopTracking(false)
                }
            }

            binding.viewData = model
            model.banner?.let {
                binding.composeView.apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent { UnitHeader(it) }
                }
            } ?: binding.composeView.setContent {}

            (recyclerView.layoutManager as? GridLayoutManager)?.apply {
                // One column per highlight, so all highlights sit in a single row. An empty list
                // keeps a span count of 1.
                spanCount = maxOf(1, items.size)
            }
            // The adapter is set only once, and later sections reuse the same instance.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = adapter
            }
            // When the list is laid out with no pending layout, cell widths are final, so images
            // are clamped now. Otherwise a one-shot listener clamps them after layout. For
            // example, a 200px image in a 150px cell gets a width of 150.
            if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
                for (i in 0 until recyclerView.childCount) {
                    val view = recyclerView.getChildAt(i) ?: throw IndexOutOfBoundsException()
                    val imageView = view.findViewById<AppCompatImageView>(R.id.iv_image)
                    if (imageView != null && imageView.measuredWidth > view.measuredWidth) {
                        imageView.layoutParams.width = view.measuredWidth
                    }
                }
            } else {
                recyclerView.addOnLayoutChangeListener(ImageWidthSyncListener(recyclerView))
            }
            // Spacing is added only on the first bind, so rebinding does not stack decorations.
            if (recyclerView.itemDecorationCount == 0) {
                val horizontalSpace = recyclerView.context.dpToPx(8)
                recyclerView.addItemDecoration(SpaceItemDecoration(horizontalSpace, 0))
            }

            // The list returns to its start before its contents are replaced.
            recyclerView.scrollToPosition(0)
            adapter.clearItems()
            adapter.addItems(items)

            model.listener.listImpressionLogger.attach(recyclerView, null)
            // app.coupon.action.WebActionTask kind 1's body, moved here (its only builder).
            recyclerView.post {
                model.listener.run {
                    // ListImpressionData's logger/enabled; the (list, event, flag) call is the logger's setObjects.
                    listImpressionLogger.setObjects(impressionLogData, exposureTracker, enabled)
                }
            }

            binding.executePendingBindings()
        }
    }
}
