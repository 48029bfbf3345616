package app.ordertotal.product

import android.view.View
import app.binding2.SimpleBinding2
import app.home.realtime.BaseViewHolder
import app.receipt.OrderReceiptItemViewModel

/**
 * One holder class for two rows of the order total list, told apart by [kind] (OrderTotalAdapter):
 * 0 = a product row, 1 = the receipt button. The receipt button binds its OrderReceiptItemViewModel
 * (the RECEIPT_BUTTON row, IntFieldAppender) through the receipt row binding SimpleBinding2, as the
 * sibling holders bind their own models; a product row applies what its binding has pending.
 */
class OrderTotalProductViewHolder(private val kind: Int, view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        if (kind == 1) {
            val viewModel = item as OrderReceiptItemViewModel
            (binding as SimpleBinding2?)?.run {
                setItem(viewModel)
                executePendingBindings()
            }
        } else {
            super.bind(position, item)
        }
    }
}
