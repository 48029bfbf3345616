/*
 * Binds a CartItemViewModel into a BundleInfoBinding row, replacing the item only when it differs
 * from the one already bound.
 */
package cart.item

import android.view.View
import app.binding2.BundleInfoBinding
import app.home.realtime.BaseViewHolder

class CartItemViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any) {
        binding<BundleInfoBinding>()?.let { binding ->
            (item as CartItemViewModel).also {
                if (binding.item != it) {
                    binding.setItem(it)
                }
            }
            // Applies the changes at once so a recycled row does not briefly show the previous
            // item.
            binding.executePendingBindings()
        }
    }
}
