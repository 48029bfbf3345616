/*
 * Binds a FavoriteProductItem to a LinearTextBinding and sets the container's height from the
 * item's flag.
 */
package favorite.product.list

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.binding2.LinearTextBinding
import dornebex.ActionViewHolderBase

class EmptyFavoriteViewHolder(itemView: View) :
    ActionViewHolderBase(itemView) {
    override fun bind(position: Int, item: Any) {
        // Any other item type makes this cast throw.
        val vm = item as FavoriteProductItem
        (binding as LinearTextBinding?)?.apply {
            setViewModel(vm)
            // When fillParent is true the container is stretched to MATCH_PARENT height, otherwise
            // it is WRAP_CONTENT; a null binding skips the whole bind.
            container.updateLayoutParams<ViewGroup.LayoutParams> {
                height = if (vm.fillParent) ViewGroup.LayoutParams.MATCH_PARENT else
                    ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
