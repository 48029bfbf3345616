/*
 * Binds an ImageItemModel to the product row layout through its data binding.
 */
package app.gift.purchase

import android.view.View
import app.binding2.ImageTextBinding19
import dornebex.ActionViewHolderBase

class ProductViewHolder(view: View) : ActionViewHolderBase(view) {
    override fun bind(modelPosition: Int, model: Any) {
        val data = model as ImageItemModel?
        val dataBinding = binding as ImageTextBinding19?
        dataBinding?.setModel(data)
        // Applies the binding now, so a recycled row shows the new model at once.
        dataBinding?.executePendingBindings()
    }
}
