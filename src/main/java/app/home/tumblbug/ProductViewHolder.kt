/*
 * Binds a TumblbugProductItem into the row's DetailItemBinding and applies it at once.
 */
package app.home.tumblbug

import android.view.View
import app.binding2.DetailItemBinding
import dornebex.ActionViewHolderBase

class ProductViewHolder(view: View) :
    ActionViewHolderBase(view) {
    override fun bind(position: Int, item: Any){
        // Any other item type throws ClassCastException; with no binding nothing is set.
        val productItem = item as TumblbugProductItem
        (binding as DetailItemBinding?)?.apply {
            detail = productItem
            this.executePendingBindings()
        }
    }
}
