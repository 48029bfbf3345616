/*
 * Binds an order-total amount row by handing its item to the PairTextBinding.
 */
package app.order3

import android.view.View
import app.category.shortcut.BaseViewHolder
import app.binding2.PairTextBinding

class OrderTotalAmountViewHolder(itemView: View) : BaseViewHolder(itemView) {
    override fun bind(position: Int, item: Any?) {
        // A null or differently typed item throws ClassCastException here, while a null binding
        // makes the bind do nothing.
        val viewModel = item as OrderTotalAmountItemViewModel
        (binding as PairTextBinding?)?.run {
            setItem(viewModel)
        }
    }
}
