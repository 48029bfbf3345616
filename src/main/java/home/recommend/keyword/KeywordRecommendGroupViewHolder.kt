/*
 * Binds a keyword-recommendation section into a ComposeBinding7 that holds a Compose header and
 * two RecyclerViews: a keyword list and a grid of recommended rows. The grid's adapter, spacing,
 * span lookup and impression logging are set up only when the bound item differs from the
 * binding's callbackItem, while the keyword list is refilled on every bind. The previous item's
 * impression logger is stopped before the new item's logger is attached to the grid.
 */
package home.recommend.keyword

import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.ComposeBinding7
import app.category.shortcut.BaseViewHolder
import app.home.keywordrecommend.KeywordRecommendViewHolderFactory
import app.ui.magazine.DimensionUtils
import app.ui.spacing.SpacingItemDecoration
import app.header.UnitHeader
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.keywordrecommend.KeywordRecommendLayoutManager as KeywordListLayoutManager
import kr.zalnobex.me.idus.presentation.home.recommend.item.keywordrecommend.item.product.KeywordRecommendListViewType
import product.detail.adapter.MiscLayoutItem

class KeywordRecommendGroupViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val recommendAdapter = KeywordRecommendViewHolderFactory()
    private val keywordAdapter = MiscLayoutItem(3)
    /**
     * See-more cells span two grid columns and every other cell spans one; if getItemViewType
     * throws, the span falls back to one.
     */
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return try {
                if (recommendAdapter.getItemViewType(position) == KeywordRecommendListViewType.SEE_MORE.ordinal) 2 else 1
            } catch (e: Exception) {
                1
            }
        }
    }

    override fun bind(position: Int, data: Any?) {
        val item = data as KeywordRecommendGroupItem
        // A holder without a ComposeBinding7 returns before touching anything.
        val viewBinding = (binding as ComposeBinding7? ?: return)
        val keywordList = viewBinding.firstList
        val recommendList = viewBinding.secondList
        // Rebinding the item the binding already holds skips the grid setup below, so scroll
        // position and impression logging are kept.
        val shouldInitRecyclerView = viewBinding.callbackItem != item
        val keywordLayoutAdapter = keywordAdapter
        if (shouldInitRecyclerView) {
            // Stops the logger of the item shown before, so impressions are no longer counted for
            // an item that is leaving the row.
            viewBinding.callbackItem?.apply {
                itemHandler.listImpressionLogger.apply {
                    // Stops measuring the list and forgets what it logged.
                    stopTracking(false)
                }
            }
            viewBinding.setFeed(item)
            item.headerItem?.let {
                viewBinding.composeView.apply {
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )
                    setContent {
                        UnitHeader(
                            viewModel = it
                        )
                    }
                }
            }
            // The adapter and the decoration are attached only once per RecyclerView, so repeated
            // setup neither swaps adapters nor stacks spacing.
            if (recommendList.adapter == null) {
                recommendList.adapter = recommendAdapter
            }
            (recommendList.layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup

            if (recommendList.itemDecorationCount == 0) {
                recommendList.addItemDecoration(
                    SpacingItemDecoration(
                        spacingSmall = DimensionUtils.dpToPx(recommendList.context, 8),
                        spacingMedium = DimensionUtils.dpToPx(recommendList.context, 16),
                        spacingLarge = DimensionUtils.dpToPx(recommendList.context, 12)
                    )
                )
            }
            // Resets the grid to its start before refilling it with the new item's rows.
            recommendList.scrollToPosition(0)
            recommendAdapter.clearItems()
            // The section's product rows are the recommend list's items.
            @Suppress("UNCHECKED_CAST")
            recommendAdapter.addItems(item.selectedKeywords as List<ViewTypedItem<KeywordRecommendListViewType>>)

            item.itemHandler.listImpressionLogger.attach(
                recommendList,
                null
            )

            // Deferred to the view's message queue, so setObjects runs after this bind returns and
            // after the logger has been attached.
            recommendList.post {
                item.itemHandler.run { listImpressionLogger.setObjects(impressionLogData, exposureTracker, enabled) }
            }

            if (keywordList.adapter == null) {
                keywordList.layoutManager = KeywordListLayoutManager(keywordList.context)
                keywordList.adapter = keywordLayoutAdapter
            }
        }
        // Runs on every bind, even when the grid setup was skipped, so the keyword list always
        // shows the current item's keywordList.
        keywordLayoutAdapter.clearItems()
        keywordLayoutAdapter.addItems(item.keywordList)
        viewBinding.executePendingBindings()
    }
}
