/*
 * Sets a MireTecSeeMoreItem as the binding's model and applies it immediately rather than on the
 * next frame.
 */
package miretec

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.StatefulBinding

class MireTecSeeMoreViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(position: Int, item: Any) {
        val seeMoreItem = item as MireTecSeeMoreItem
        (binding as StatefulBinding?)?.apply {
            model = seeMoreItem
            executePendingBindings()
        }
    }
}
