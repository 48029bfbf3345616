/*
 * Binds a BundleDiscountMoreItemViewModel to a BaseItemBinding3. The rebind is skipped when no
 * binding exists or when the bound model equals the new one by id and notifier.
 */
package app.productdetail.bundle

import android.view.View
import app.binding2.BaseItemBinding3
import app.category.shortcut.BaseViewHolder

class BundleDiscountMoreViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any) {
        val model = item as BundleDiscountMoreItemViewModel
        val binding = binding as BaseItemBinding3?
        if (binding != null && binding.model != model) {
            binding.model = model
            binding.executePendingBindings()
        }
    }

}
