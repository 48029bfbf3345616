/*
 * Binds a ShowroomListItem into a row with a Compose header above a grid of tag items. Work
 * happens only when the bound view model changes. The old item's impression logger is detached,
 * the new model and header are set, the grid is set up, and the shared ShowroomAdapter is refilled
 * with the tags before the new logger attaches. The span lookup reads that same adapter.
 */
package app.showroom

import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.ComposeHeaderBinding3
import app.category.shortcut.BaseViewHolder
import app.header.UnitHeader
import app.ui.magazine.DimensionUtils
import app.ui.spacing.GridSpacingItemDecoration
import app.util3.setVisible
import kr.zalnobex.me.idus.presentation.home.recommend.item.showroom.item.ShowroomListViewType
import showroom.ShowroomAdapter

class ShowroomListViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val itemAdapter = ShowroomAdapter()

    /**
     * A see-more cell spans two columns and every other cell spans one; if reading the view type
     * throws, the cell falls back to one span.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            try {
                val isSeeMore =
                    itemAdapter.getItemViewType(position) == ShowroomListViewType.SEE_MORE.ordinal
                return when {
                    isSeeMore -> 2
                    else -> 1
                }
            } catch (error: Exception) {
                return 1
            }
        }
    }

    override fun bind(position: Int, item: Any) {
        (item as ShowroomListItem).also { data ->
            (binding as ComposeHeaderBinding3?)?.also {
                val recyclerView = it.recyclerView
                // Skipping a model equal to the current one avoids rebuilding the header and
                // refilling the grid on repeated binds of the same item.
                if (it.viewModel != data) {
                    // Detach the impression logger of the previously bound item.
                    it.viewModel?.also {
                        it.action.listImpressionLogger?.also { target ->
                            target.recyclerView = null
                            target.detach()
                        }
                    }
                    it.setViewModel(data)
                    it.composeView.apply {
                        data.content?.also {
                            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                            setContent {
                                UnitHeader(viewModel = it, modifier = Modifier.pointerInput(Unit) {
                                    detectTapGestures { }
                                })
                            }
                        }
                        // The header is visible only when the item has no label.
                        setVisible(data.label == null)
                    }
                    recyclerView.also {
                        if (it.adapter == null) it.adapter = itemAdapter
                        (it.layoutManager as? GridLayoutManager)?.also {
                            it.spanSizeLookup = spanSizeLookup
                        }
                        // The count check stops each rebind from stacking another spacing
                        // decoration; the 8, 16 and 12 dp values are converted to pixels for this
                        // context.
                        if (it.itemDecorationCount == 0) {
                            it.addItemDecoration(
                                GridSpacingItemDecoration(
                                    DimensionUtils.dpToPx(it.context, 8),
                                    DimensionUtils.dpToPx(it.context, 16),
                                    DimensionUtils.dpToPx(it.context, 12)
                                )
                            )
                        }
                    }
                    itemAdapter.also {
                        // Clearing first means the grid shows only this item's tags rather than
                        // appending them to the previous item's.
                        it.clearItems()
                        it.addItems(data.tags)
                    }
                    // The logger attaches last, once the adapter already holds the new tags.
                    data.action.listImpressionLogger.attach(recyclerView, null)
                    it.executePendingBindings()
                }
            }
        }
    }
}
