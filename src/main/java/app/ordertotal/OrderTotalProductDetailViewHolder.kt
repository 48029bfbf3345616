/*
 * Hands an OrderTotalPriviLiaViewModel row to a LabelBinding2 through setViewData; with no binding
 * attached, bind does nothing.
 */
package app.ordertotal

import android.view.View
import app.binding2.LabelBinding2
import app.category.shortcut.BaseViewHolder

class OrderTotalProductDetailViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        (item as OrderTotalPriviLiaViewModel).let {
            (binding as LabelBinding2?)?.let { binding ->
                binding.setViewData(it)
            }
        }
    }
}
