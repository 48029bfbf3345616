/*
 * Binds one of three product sale items picked by type: 0 sale description, 1 comment button, and
 * any other value description subject. Each case casts the data and the binding to match its kind.
 */
package sale

import android.view.View
import app.binding2.ButtonBinding9
import app.binding2.LinearTextBinding2
import app.binding2.SingleTextBinding8
import app.home.realtime.BaseViewHolder
import app.ui.productdetail.CommentButtonItemViewModel
import app.product.description.DescriptionSubjectItem

// type selects which item and binding this holder works with
class ProductSaleViewHolder(val type: Int, view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any) {
        when (type) {
            0 -> {
                val actionItem =
                    data as ProductSaleDescriptionItem
                (binding as LinearTextBinding2?)?.apply {
                    // Compares with equals; since ProductSaleDescriptionItem is a data class, an
                    // item with the same field values is not reassigned.
                    if (mItem != actionItem) {
                        setItem(actionItem)
                    }
                    // Runs even when nothing changed, flushing pending binding work right away.
                    executePendingBindings()
                }
            }

            1 -> {
                val buttonItem = data as CommentButtonItemViewModel
                (binding as ButtonBinding9?)?.apply {
                    if (model != buttonItem) {
                        model = buttonItem
                    }
                    executePendingBindings()
                }
            }

            else -> {
                // Every type other than 0 and 1 ends up here, so unexpected data fails at this
                // cast.
                val subjectItem =
                    data as DescriptionSubjectItem
                (binding as SingleTextBinding8?)?.apply {
                    if (this.item != subjectItem) {
                        setItem(subjectItem)
                    }
                    executePendingBindings()
                }
            }
        }
    }
}
