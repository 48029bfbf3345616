/*
 * Binds an OrderItemModel's order to a ReviewSummaryBinding; a null binding makes bind a no-op,
 * and any other item type throws ClassCastException.
 */
package app.orderitem

import android.view.View
import app.binding2.ReviewSummaryBinding
import app.home.realtime.BaseViewHolder

class OrderItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        (item as OrderItemModel).let {
            (binding as ReviewSummaryBinding?)?.let { binding ->
                binding.setItem(it.order)
                binding.executePendingBindings()
            }
        }
    }
}
