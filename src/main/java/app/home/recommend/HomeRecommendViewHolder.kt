/*
 * Shows one recommend section: a Compose header, a grid of the model's items through
 * categoryAdapter, and a row of keyword chips through giftBoxAdapter. Both adapters and the span
 * lookup belong to the holder and are reused on every bind, with only their items replaced. A bind
 * does work only when the model differs from the one already bound. The previous model's
 * impression logger is stopped before the switch, and the new model's logger is attached to the
 * grid once its items are loaded.
 */
package app.home.recommend

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.GridLayoutManager
import app.artist.item.ArtistItemAdapter
import app.miretec.MireTecViewHolderFactory as MireTecAdapter
import app.category.shortcut.BaseViewHolder
import app.header.UnitHeader
import app.ui.magazine.dpToPx
import app.ui.spacing.SpacingItemDecoration
import app.ui.list2.ViewTypedItem
import app.binding2.ComposeSectionBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.item.miretec.item.product.MireTecListViewType

class HomeRecommendViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * One instance per holder, set on the grid once and refilled on each bind.
     */
    private val categoryAdapter = MireTecAdapter()
    private val giftBoxAdapter =
        ArtistItemAdapter(R.layout.layout_home_recommend_gift_box_chip_item)

    // "See more" cells take both grid columns
    private inner class CategorySpanSizeLookup() :
        GridLayoutManager.SpanSizeLookup() {
        // If getItemViewType throws, the exception is swallowed and the cell falls back to one
        // column.
        override fun getSpanSize(position: Int): Int {
            try {
                if (categoryAdapter.getItemViewType(position) == MireTecListViewType.SEE_MORE.ordinal) {
                    return 2
                }
            } catch (ex: Exception) { }
            return 1
        }
    }
    /**
     * A single lookup object, so setting it again on a rebind installs the same instance.
     */
    private val spanSizeLookup = CategorySpanSizeLookup()

    override fun bind(pos: Int, item: Any?) {
        (item as RecommendItemModel).let { model ->
            (binding as ComposeSectionBinding?)?.let { b ->
                val giftBoxRv = b.firstList
                val categoryRv = b.secondList
                // RecommendItemModel does not override equals, so this is a reference check.
                // Binding the same instance again does nothing, while a new instance with equal
                // content is bound in full.
                if (b.item != model) {
                    b.item?.callback?.listImpressionLogger?.let { logger ->
                        // Stops measuring the old list and forgets what it logged.
                        logger.stopTracking(false)
                    }

                    // Assigned only after the old logger is stopped, because that logger is read
                    // from the previous b.item.
                    b.item = model

                    // A null header sets empty content, which clears a header left by an earlier
                    // model.
                    model.header?.let {
                        b.composeView.apply {
                            // The composition is disposed when the view tree's lifecycle is
                            // destroyed, not when the view detaches.
                            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                            setContent { UnitHeader(it) }
                        }
                    } ?: b.composeView.setContent {}

                    // The adapter is set only when none is present, so later binds keep the first
                    // one.
                    categoryRv.adapter?: run { categoryRv.adapter = categoryAdapter }
                    (categoryRv.layoutManager as? GridLayoutManager)?.setSpanSizeLookup(spanSizeLookup)

                    // Without this guard every rebind would stack another decoration and add the
                    // spacing again (8dp sides, 16dp top, 10dp bottom).
                    if (categoryRv.itemDecorationCount == 0) {
                        categoryRv.addItemDecoration(
                            SpacingItemDecoration(
                                horizontal = categoryRv.context.dpToPx(8),
                                verticalTop = categoryRv.context.dpToPx(16),
                                verticalBottom = categoryRv.context.dpToPx(10)
                            )
                        )
                    }
                    // A recycled holder may still be scrolled from the section it showed before.
                    categoryRv.scrollToPosition(0)

                    with(categoryAdapter) {
                        // Clearing first keeps rows of the previous section from staying in the
                        // list.
                        clearItems()
                        // The section's product rows are the category list's items.
                        @Suppress("UNCHECKED_CAST")
                        addItems(model.items as List<ViewTypedItem<MireTecListViewType>>)
                    }

                    giftBoxRv.adapter?: run { giftBoxRv.adapter = giftBoxAdapter }
                    with(giftBoxAdapter) {
                        // Same replace-all order as the grid, here with the model's keywordList.
                        clearItems()
                        addItems(model.keywordList)
                    }

                    model.callback.apply {
                        // Attached after the new items are in the grid, so the logger measures the
                        // current rows.
                        listImpressionLogger.attach(categoryRv, null)
                    }
                    // Applies the new b.item to the views now instead of on the next frame.
                    b.executePendingBindings()
                }
            }
        }
    }
}
