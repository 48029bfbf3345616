/*
 * Binds a ShowroomSeeMoreItem as the StatefulBinding model and flushes bindings at once; another
 * item type makes the cast throw.
 */
package app.showroom.carousel2

import android.view.View
import pritanix.BaseViewHolder
import app.binding2.StatefulBinding

class ShowroomSeeMoreViewHolder(
    view: View
) : BaseViewHolder(view) {

    override fun bind(position: Int, t: Any?) {

        val item = t as ShowroomSeeMoreItem
        val binding = this.binding as StatefulBinding?
        binding?.apply {
            this.model = item
            executePendingBindings()
        }
    }
}
