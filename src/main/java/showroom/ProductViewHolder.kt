/*
 * Binds a ProductItem2 into the view's NestedTextBinding and executes the binding at once; a null
 * binding skips both calls.
 */
package showroom

import android.view.View
import app.binding2.NestedTextBinding
import dornebex.ActionViewHolderBase

class ProductViewHolder(view: View) : ActionViewHolderBase(view) {

    override fun bind(position: Int, item: Any) {
        item as ProductItem2?
        with(binding as NestedTextBinding?) {
            this?.setItem(item)
            this?.executePendingBindings()
        }
    }
}
