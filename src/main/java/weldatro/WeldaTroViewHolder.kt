/*
 * Binds a WeldaTroItem into a header plus a product grid. Whenever the bound item changes, it
 * detaches the previous item's impression logger and fills the holder-owned adapter with the new
 * products from the top. It then attaches the new item's logger to the same RecyclerView and hands
 * it the tracking data once layout has run.
 */
package weldatro

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.ComposeRecyclerBinding
import app.header.UnitHeader
import app.ui.list2.ViewTypedItem
import app.category.shortcut.BaseViewHolder
import app.ui.magazine.dpToPx
import app.ui.spacing.GridSpacingItemDecoration
import it0.RecommendListAdapter
import kr.zalnobex.me.idus.presentation.home.recommend.item.newproduct.ad.item.AdNewProductRecommendListViewType

class WeldaTroViewHolder(view: View) : BaseViewHolder(view) {

    private val itemAdapter: RecommendListAdapter =
        RecommendListAdapter()

    /**
     * A SEE_MORE row takes 2 grid spans and every other row takes 1; if getItemViewType throws for
     * a position, the row falls back to 1 span.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) =
            try {
                when (itemAdapter.getItemViewType(position)) {
                    AdNewProductRecommendListViewType.SEE_MORE.ordinal -> 2
                    else -> 1
                }
            } catch (ignored: Exception) {
                1
            }
    }

    override fun bind(viewType: Int, item: Any) {
        val data = item as WeldaTroItem

        (binding as? ComposeRecyclerBinding)?.apply {
            val recyclerView = this.recyclerView

            if (viewData != data) {

                // clean
                viewData?.tracker?.listImpressionLogger?.run {
                    // Runs before setViewData, while viewData is still the old item, so the old
                    // logger drops this recycled RecyclerView and stops tracking.
                    this.recyclerView = null

                    stopTracking(false)
                }

                setViewData(data)

                data.provider?.also { provider ->
                    composeView.apply {
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {
                            UnitHeader(provider)
                        }
                    }
                }

                if (recyclerView.adapter === null) {
                    recyclerView.adapter = itemAdapter
                }

                (recyclerView.layoutManager as? GridLayoutManager)?.also {
                    // Set on every rebind; a layout manager that is not a GridLayoutManager gets
                    // no span rule.
                    it.spanSizeLookup = spanSizeLookup
                }

                // Added only once per RecyclerView, since repeated rebinds would otherwise stack
                // spacing: 16dp between rows, 8dp between columns and 12dp below.
                if (recyclerView.itemDecorationCount == 0) {
                    val spaceSmall = recyclerView.context.dpToPx(8)
                    val spaceMedium = recyclerView.context.dpToPx(16)
                    val spaceLarge = recyclerView.context.dpToPx(12)
                    recyclerView.addItemDecoration(GridSpacingItemDecoration(rowSpace = spaceMedium, columnSpace = spaceSmall, paddingBottom = spaceLarge))
                }

                // Resets the scroll so a recycled grid does not open at the previous section's
                // offset.
                recyclerView.scrollToPosition(0)

                itemAdapter.clearItems()
                @Suppress("UNCHECKED_CAST")
                itemAdapter.addItems(data.products as List<ViewTypedItem<AdNewProductRecommendListViewType>>)

                // Attached before the posted replaceObjects call below, which hands the logger the
                // item's impression data.
                data.tracker.listImpressionLogger.attach(recyclerView, null)

                // Posted so it runs after the RecyclerView has laid out the new items.
                // androidx.activity.l_2 kind 4's body, moved here (its only builder).
                recyclerView.post {
                    val tracker = data.tracker
                    tracker.listImpressionLogger.replaceObjects(tracker.impressionLogData, tracker.exposureTracker, tracker.enabled)
                }

                executePendingBindings()
            }
        }
    }
}
