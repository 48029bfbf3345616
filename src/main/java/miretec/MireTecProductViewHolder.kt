/*
 * Binds a MireTecProductItem into its data-binding layout and applies it at once; any other item
 * type fails the cast, and a null binding skips the work.
 */
package miretec

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.ImageTwoTextBinding

class MireTecProductViewHolder(itemView: View) : BaseViewHolder(itemView) {

    override fun bind(position: Int, item: Any) {
        val productItem = item as MireTecProductItem
        (binding as ImageTwoTextBinding?)?.apply {
            setItem(productItem)
            executePendingBindings()
        }
    }
}
