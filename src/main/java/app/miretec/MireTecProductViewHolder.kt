package app.miretec

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ItemCouponBinding

class MireTecProductViewHolder(
    view: View
) : BaseViewHolder<MireTecProductItem, ItemCouponBinding>(view) {

    /**
     * The binding is null-checked, so a view without a binding is skipped. The item is applied at
     * once, not on the next frame.
     */
    override fun bind(position: Int, item: MireTecProductItem) {
        binding?.also {
            it.viewModel = item
            it.executePendingBindings()
        }
    }
}
