/*
 * Binds a ProductItem2 into the row's ImageTextBinding16 and flushes it at once, so a recycled row
 * shows the new product before it is drawn.
 */
package app.home.tenbyten

import android.view.View
import app.binding2.ImageTextBinding16
import dornebex.ActionViewHolderBase

class ProductViewHolder(view: View) : ActionViewHolderBase(view) {
    override fun bind(i: Int, data: Any) {
        // Any data that is not a ProductItem2 throws ClassCastException here.
        val product = data as ProductItem2?
        (binding as ImageTextBinding16?)?.run {
            item = product
            executePendingBindings()
        }
    }
}
