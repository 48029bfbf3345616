package kr.zalnobex.me.idus.presentation.product.detail.item.detail.tab

import androidx.databinding.ObservableInt

internal class TabSelectionCallback(
    private val holder: ProductTabContainerItemViewHolder
) : Function1<ObservableInt, Unit> {
    override fun invoke(oi: ObservableInt) {
        val index = oi.get()
        // Set before selecting so the holder can tell this selection came from the observed index
        // rather than a user tap.
        holder.pendingTabSelect = true
        holder.binding?.tabBinding?.tabLayout?.getTabAt(index)?.select()
    }
}
