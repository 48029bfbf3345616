/*
 * Binds an ItemKeyModel into a SelectableBinding row and applies pending bindings at once, so a
 * recycled view shows the new item immediately.
 */
package app.presentation.listitem

import android.view.View
import app.binding2.SelectableBinding
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.favorite3.FollowArtistItem

class ItemViewHolder(view: View) : BindingViewHolder<FollowArtistItem, ViewDataBinding>(view) {
    override fun bind(position: Int, item: FollowArtistItem) {
        // A non-null item of any other type makes this cast throw.
        val model = item as ItemKeyModel?
        val viewBinding = binding as SelectableBinding?
        viewBinding?.apply {
            setItem(model)
            executePendingBindings()
        }
    }
}
