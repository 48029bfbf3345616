package app.miretec

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ItemPriceBinding

class MireTecSeeMoreViewHolder(
    view: View
) : BaseViewHolder<MireTecSeeMoreItem, ItemPriceBinding>(view) {

    /**
     * The binding is null-checked, so a view without a binding is skipped. The item is applied
     * immediately.
     */
    override fun bind(position: Int, item: MireTecSeeMoreItem) {
        binding?.also {
            it.priceModel = item
            it.executePendingBindings()
        }
    }
}
