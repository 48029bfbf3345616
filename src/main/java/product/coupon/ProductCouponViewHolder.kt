/*
 * Binds a ProductCouponItemViewModel into a HeaderDividerBinding, skipping the set when an equal
 * model is already bound.
 */
package product.coupon

import android.view.View
import app.binding2.HeaderDividerBinding
import app.home.realtime.BaseViewHolder

class ProductCouponViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        binding<HeaderDividerBinding>()?.let { binding ->
            (item as ProductCouponItemViewModel).also {
                // The model is a data class, so this compares its two properties rather than
                // identity.
                if (binding.viewModel != it) {
                    binding.viewModel = it
                }
            }
            binding.executePendingBindings()
        }
    }
}
