/*
 * Selects the tab at the observed index on the holder's tab row after setting suppressSelection,
 * so the flag is already true while select() runs. If any link in the chain is null, no tab is
 * selected but the flag stays set.
 */
package kr.zalnobex.me.idus.presentation.product.detail.item.detail.tab

import androidx.databinding.ObservableInt
import app.binding2.WidgetItemBinding
import app.product.tab.ProductTabViewHolder as ProductTabContainerItemViewHolder

internal class TabSelectionCallback(
    private val holder: ProductTabContainerItemViewHolder
) : Function1<ObservableInt, Unit> {
    override fun invoke(oi: ObservableInt) {
        val index = oi.get()
        holder.suppressSelection = true // the holder's pending-selection flag
        (holder.binding as WidgetItemBinding?)?.actionView?.tabLayout?.getTabAt(index)?.select() // the tab row's binding
    }
}
