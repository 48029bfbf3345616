/*
 * Binds a ShowroomProductItem into a NestedItemBinding and flushes bindings at once; any other
 * item type makes the cast throw.
 */
package app.showroom.carousel2

import android.view.View
import pritanix.BaseViewHolder
import app.binding2.NestedItemBinding

class ShowroomProductViewHolder(
    view : View
) : BaseViewHolder(view) {

    override fun bind(position: Int, t: Any?) {

        val item = t as ShowroomProductItem
        // A null binding skips binding entirely, leaving the view unchanged.
        val binding = this.binding as NestedItemBinding?
        binding?.apply {
            this.item = item
            executePendingBindings()
        }
    }
}
