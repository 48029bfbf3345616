/*
 * Binds a SeeMoreItem to the see-more layout and applies the binding at once, so a recycled cell
 * shows it.
 */
package app.gift.purchase

import android.view.View
import app.binding2.BadgeBinding3
import dornebex.ActionViewHolderBase

class SeeMoreViewHolder(view: View) : ActionViewHolderBase(view) {
    override fun bind(modelPosition: Int, model: Any) {
        val data = model as SeeMoreItem?
        val dataBinding = binding as BadgeBinding3?
        dataBinding?.setModel(data)
        dataBinding?.executePendingBindings()
    }
}
