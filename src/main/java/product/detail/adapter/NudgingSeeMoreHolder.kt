/*
 * Shows the nudging see-more row: bind casts the item to BundleDiscountNudgeItemViewModel, passes
 * it to the binding's state and applies it at once; any other item type throws.
 */
package product.detail.adapter

import android.view.View
import pritanix.BaseViewHolder
import app.binding2.ButtonBinding7
import app.productdetail.bundle.BundleDiscountNudgeItemViewModel

class NudgingSeeMoreHolder(
    view: View
) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val model = item as BundleDiscountNudgeItemViewModel
        val binding = (binding as ButtonBinding7?)
        binding?.apply {
            setState(model)
            executePendingBindings()
        }
    }

}
