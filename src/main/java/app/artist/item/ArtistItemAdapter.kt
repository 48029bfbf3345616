/*
 * Adapts SimpleListAdapter to ArtistItemModel rows, wrapping each inflated row view in an
 * ItemViewHolder built with the constant 7 and cast to the binding view holder type the base class
 * expects.
 */
package app.artist.item

import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter
import app.viewholder.ItemViewHolder

class ArtistItemAdapter(@LayoutRes layoutId: Int)
    : SimpleListAdapter<ArtistItemModel>(layoutId) {

    override fun createViewHolder(itemView: View): BindingViewHolder<ArtistItemModel, ViewDataBinding> {
        return ItemViewHolder(7, itemView) as BindingViewHolder<ArtistItemModel, ViewDataBinding>
    }
}
