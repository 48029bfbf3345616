/*
 * Puts a coupon item into the holder's two-text binding.
 */
package coupon3

import android.view.View
import app.home.realtime.BaseBindingViewHolder
import app.binding2.TwoTextBinding

class CouponViewHolder(view: View) : BaseBindingViewHolder(view) {
    /**
     * A null container skips binding, and an item that is not a CouponItem throws.
     */
    override fun bind(position: Int, item: Any) {
        (item as CouponItem).let { viewModel ->
            (containerView as TwoTextBinding?)?.let { binding ->
                binding.item = viewModel
            }
        }
    }
}
