package app.checkout.price

import android.view.View
import app.binding2.ImageLabelBinding
import app.binding2.PriceSummaryBinding
import app.checkout.label.ImageLabelItem
import app.ui.list2.BindingViewHolder

/**
 * Kind 0 binds a price summary; every other kind binds an image label, so the item type must match
 * the kind.
 */
class PriceSummaryViewHolder(val kind: Int, view: View) : BindingViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        // The item must match the kind or the cast throws.
        if (kind == 0) {
            (item as PriceSummaryItem).run {
                binding?.apply {
                    this as PriceSummaryBinding
                    setItem(item)
                    l()
                }
            }
        } else {
            (item as ImageLabelItem).run {
                binding?.apply {
                    this as ImageLabelBinding
                    setItem(item)
                    l()
                }
            }
        }
    }
}
