/*
 * Binds a FilterTemplateItem into a row with an optional Compose header, a filter list in
 * firstList and a product list in secondList. The holder owns both adapters, attaches them once,
 * and refills them whenever a different item is bound.
 */
package app.template.list

import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding2.ComposeListBinding8
import app.category.shortcut.BaseViewHolder
import js0.CasualGiftAdapter
import product.detail.adapter.MiscLayoutItem
import app.header.UnitHeader
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.home.recommend.item.casualgift.product.CasualObviRiaListViewType

class NestedListViewHolder(view: View) : BaseViewHolder(view) {
    private val itemAdapter: CasualGiftAdapter = CasualGiftAdapter()
    private val filterAdapter: MiscLayoutItem = MiscLayoutItem(4)

    override fun bind(viewType: Int, item: Any) {
        val data = item as FilterTemplateItem

        (binding as? ComposeListBinding8)?.apply {
            val recyclerView = firstList
            val childRecyclerView = secondList

            // Rebuilding runs only when the bound item differs, so rebinding the same item just
            // flushes pending bindings.
            if (this.item != data) {
                setItem(data)

                // A null provider leaves composeView with whatever content it already had.
                data.provider?.also { provider ->
                    composeView.apply {
                        // Ties disposal to the view tree's lifecycle rather than to detaching, so
                        // recycling the row does not tear down the header.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                        setContent {
                            UnitHeader(provider)
                        }
                    }
                }

                if (childRecyclerView.adapter === null) {
                    childRecyclerView.adapter = itemAdapter
                }

                // Cleared first so that a recycled holder drops the previous section's rows.
                itemAdapter.clearItems()
                // The section's product rows are the casual gift list's items (as MireTecViewHolder casts its section's rows).
                @Suppress("UNCHECKED_CAST")
                itemAdapter.addItems(data.items as List<ViewTypedItem<CasualObviRiaListViewType>>)

                if (recyclerView.adapter === null) {
                    recyclerView.adapter = filterAdapter
                }

                filterAdapter.clearItems()
                filterAdapter.addItems(data.filters)
            }

            executePendingBindings()
        }
    }
}
