/*
 * Binds a SelectableItemModel into the holder's InfoItemBinding, enabling it and applying the
 * bindings at once instead of on the next frame.
 */
package product.viewholder

import android.view.View

import pritanix.BaseViewHolder
import app.binding2.InfoItemBinding

class ProductCardViewHolder(itemView: View):BaseViewHolder(itemView){
    override fun bind(position: Int, data: Any?) {
        data as SelectableItemModel?
        (binding as InfoItemBinding?)?.run {
            setEnabled(true)
            setInfo(data)
            executePendingBindings()
        }
    }
}
