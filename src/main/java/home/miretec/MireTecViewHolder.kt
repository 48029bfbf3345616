/*
 * Binds a MireTecSection into a layout with a header, a chip row and a product grid. bind sets
 * adapters and the spacing decoration once per view, then refills both lists from the section each
 * time a new item arrives. The previous section's impression logger is stopped before the binding
 * switches. The new one is attached to the grid afterwards, so each view measures one section at a
 * time.
 */
package home.miretec

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.ComposeListBinding
import app.miretec.MireTecViewHolderFactory
import app.category.shortcut.BaseViewHolder
import app.ui.singleitem.SingleItemFactory
import app.ui.list2.ViewTypedItem
import app.header.UnitHeader
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.recommend.item.miretec.item.product.MireTecListViewType

class MireTecViewHolder(
    view: View
) : BaseViewHolder(view) {

    private val mainAdapter = MireTecViewHolderFactory()
    private val chipAdapter = SingleItemFactory(R.layout.layout_home_recommend_category_best_chip_item)

    override fun bind(position: Int, item: Any?) {
        item as MireTecSection
        val binding = this.binding as ComposeListBinding? ?: return
        val firstRecycler = binding.firstRecycler
        val secondRecycler = binding.secondRecycler
        // Rebinding the same section returns early, keeping its scroll position and its running
        // impression tracking.
        if (binding.mItem == item) return

        binding.mItem?.interaction?.listImpressionLogger?.apply {
            // Stops measuring the list and forgets what it logged.
            stopTracking(false)
        }

        binding.setItem(item)

        // Without a banner, the compose view gets empty content, which clears any header left from
        // a recycled item.
        item.banner?.let {
            binding.composeView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    UnitHeader(it)
                }
            }
        } ?: binding.composeView.setContent {}

        if (secondRecycler.adapter == null) {
            secondRecycler.adapter = mainAdapter
        }

        (secondRecycler.layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup
        // Added only once per RecyclerView, because a second decoration would double every offset
        // on rebind.
        if(secondRecycler.itemDecorationCount == 0) {
            val divider = MireTecItemDecoration(secondRecycler.context)
            secondRecycler.addItemDecoration(divider)
        }
        // Without this, a recycled view would keep the previous section's scroll position.
        secondRecycler.scrollToPosition(0)

        mainAdapter.apply {
            clearItems()
            // The section's product rows are the category list's items.
            @Suppress("UNCHECKED_CAST")
            addItems(item.items as List<ViewTypedItem<MireTecListViewType>>)
        }


        if (firstRecycler.adapter == null) {
            firstRecycler.adapter = chipAdapter
        }

        chipAdapter.apply {
            clearItems()
            addItems(item.categoryList)
        }

        // Attached after the adapter holds the new rows, so measuring starts on this section's
        // items.
        item.interaction.listImpressionLogger.attach(secondRecycler, null)
        binding.executePendingBindings()
    }

    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return try {
                // A see-more cell takes 3 spans and every other cell takes 1. If the view type
                // lookup throws, the cell falls back to 1.
                if (mainAdapter.getItemViewType(position) == MireTecListViewType.SEE_MORE.ordinal) {
                    3
                } else {
                    1
                }
            } catch (e: Exception) {
                1
            }
        }

    }
}
