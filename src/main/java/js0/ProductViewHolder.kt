/*
 * Casts the item to ProductItem2 and the binding to ProfileBinding2, sets it as view model, then
 * runs pending bindings immediately.
 */
package js0

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ProfileBinding2

class ProductViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(positon: Int, item: Any?) {
        (item as ProductItem2?).also { productItem ->
            (binding as ProfileBinding2?)?.apply {
                setViewModel(productItem)
                executePendingBindings()
            }
        }
    }
}
