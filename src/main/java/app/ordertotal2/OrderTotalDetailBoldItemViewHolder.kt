/*
 * Binds a bold order-total detail row by casting the item to its view model and setting it on the
 * binding.
 */
package app.ordertotal2

import android.view.View
import app.binding2.TitleItemBinding2
import app.category.shortcut.BaseViewHolder

class OrderTotalDetailBoldItemViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any) {
        // Any other item type throws ClassCastException; a null binding skips the assignment.
        val viewModel = item as OrderTotalDetailBoldItemViewModel
        (binding as TitleItemBinding2?)?.item = viewModel
    }

}
