/*
 * Binds a MireTecItem into a row with a compose header above a grid of child cells, and skips the
 * work when the same item is already bound. On a new item it detaches the old impression logger,
 * replaces the header, sets the adapter, span lookup and decoration, refills the list from the top
 * and attaches the new logger. One adapter and one span lookup serve every item the holder shows.
 */
package sale.ui

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.GridLayoutManager
import app.header.UnitHeader
import app.category.shortcut.BaseViewHolder
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.tenbyten.item.TenByTenViewType
import app.binding2.ComposeHeaderBinding5
import home.miretec.MireTecItemDecoration
import kr.zalnobex.me.idus.presentation.home.recommend.item.miretec.item.product.MireTecListViewType
import app.home.tenbyten.TenByTenAdapter

class MireTecViewHolder(view: View) : BaseViewHolder(view) {

    private val adapter = TenByTenAdapter()

    // The "see more" cell takes three spans, every other cell one.
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // If reading the view type throws, the cell falls back to a single span.
            return try {
                val holder = adapter.getItemViewType(position)
                when (holder) {
                    MireTecListViewType.SEE_MORE.ordinal -> 3
                    else -> 1
                }
            } catch (e: Exception) {
                1
            }

        }
    }

    override fun bind(position: Int, item: Any?) {
        val mireTecItem = item as MireTecItem?
        (binding as ComposeHeaderBinding5?)?.run {
            val recyclerView = this.recyclerView

            // Binding the item that is already set does nothing, so its scroll position and logger
            // stay as they are.
            if (this.item != mireTecItem) {
                // The old logger is detached and its recycler view cleared before the new item
                // replaces it.
                this.item?.impressionLogger?.let {
                    it.detach()
                    it.recyclerView = null
                }
                setItem(mireTecItem)

                with(mireTecItem!!) {
                    // Without a header, empty content is set, which clears anything left from a
                    // previous item.
                    content?.also {
                        composeView.apply {
                            setViewCompositionStrategy(
                                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                            )

                            setContent {
                                UnitHeader(it)
                            }
                        }
                    } ?: composeView.setContent {}

                    // The adapter is set only on the first bind; later binds reuse it.
                    if (recyclerView.adapter == null) {
                        recyclerView.adapter = adapter
                    }

                    (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup

                    // The count check keeps rebinding from stacking another decoration.
                    if (recyclerView.itemDecorationCount == 0) {
                        recyclerView.addItemDecoration(MireTecItemDecoration(recyclerView.context))
                    }

                    recyclerView.scrollToPosition(0)

                    adapter.clearItems()
                    @Suppress("UNCHECKED_CAST")
                    adapter.addItems(items as List<ViewTypedItem<TenByTenViewType>>)

                    // Attached last, once the adapter already holds the new items.
                    impressionLogger.attach(recyclerView, null)
                }

                executePendingBindings()
            }
        }
    }
}
