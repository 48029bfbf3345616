/*
 * Shows the nudging header: bind casts the item to BundleDiscountBannerItemViewModel, sets it on
 * the binding and applies it at once; with no binding nothing happens.
 */
package product.detail.adapter

import android.view.View
import pritanix.BaseViewHolder
import app.binding2.ProfileRowBinding
import app.productdetail.BundleDiscountBannerItemViewModel

class NudgingHeaderHolder(
    view: View
) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        val model = item as BundleDiscountBannerItemViewModel
        val binding = (binding as ProfileRowBinding?)
        binding?.apply {
            this.model = model
            executePendingBindings()
        }
    }
}
