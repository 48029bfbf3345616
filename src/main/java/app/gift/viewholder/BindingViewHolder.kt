/*
 * View holder that fills one of two data-binding layouts chosen by its viewType. It reassigns the
 * binding variable and forces binding only when the item differs, so rebinding an equal item does
 * no work, and a null binding makes bind a no-op.
 */
package app.gift.viewholder

import android.view.View
import app.binding2.BaseSheetBinding
import app.binding2.TextOnlyBinding
import app.home.realtime.BaseViewHolder
import app.gift.point.BrireToViewModel
class BindingViewHolder(val viewType: Int, view: View) : BaseViewHolder(view) {

    /**
     * The cast of item and binding depends on viewType: 0 expects a ViewItem on a TextOnlyBinding,
     * anything else a BrireToViewModel on a BaseSheetBinding.
     */
    override fun bind(position: Int, item: Any) {
        when (viewType) {
            0 -> {
                val viewItem = item as ViewItem
                binding?.let {
                    it as TextOnlyBinding
                    // The check uses equals, so a different but equal item skips the rebind.
                    if (it.item != viewItem) {
                        it.item = viewItem
                        // Bindings are applied now rather than on the next frame, so the row shows
                        // correct content before it is measured.
                        it.executePendingBindings()
                    }
                }
            }
            else -> {
                val viewModel = item as BrireToViewModel
                binding?.let {
                    it as BaseSheetBinding
                    // Same rule as the other branch: an unchanged sheet model leaves the binding
                    // untouched.
                    if (it.sheetData != viewModel) {
                        it.sheetData = viewModel
                        it.executePendingBindings()
                    }
                }
            }
        }
    }
}
