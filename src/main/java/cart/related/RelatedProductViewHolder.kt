/*
 * Binds a RelatedProductItem to the row's BaseDataBinding and flushes it at once. Any other item
 * type makes the cast throw, and a null binding does nothing.
 */
package cart.related

import android.view.View
import app.binding2.BaseDataBinding
import app.home.realtime.BaseViewHolder

class RelatedProductViewHolder(v: View) : BaseViewHolder(v) {
    override fun bind(position: Int, item: Any?) {
        val checkedItem = item as RelatedProductItem
        val itemBinding = binding as BaseDataBinding?
        if (itemBinding != null) {
            itemBinding.setData(checkedItem)
            itemBinding.executePendingBindings()
        }
    }
}
