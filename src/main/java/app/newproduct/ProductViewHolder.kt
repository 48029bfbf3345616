/*
 * Binds a ProductItem2 into a BannerBinding as its viewModel and applies it at once.
 */
package app.newproduct

import android.view.View
import app.binding2.BannerBinding
import dornebex.ActionViewHolderBase

class ProductViewHolder(view: View) : ActionViewHolderBase(view) {

    override fun bind(position: Int, data: Any) {
        val pair = data as ProductItem2
        (binding as BannerBinding?)?.apply {
            viewModel = pair
            executePendingBindings()
        }
    }
}
