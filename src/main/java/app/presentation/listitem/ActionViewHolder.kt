/*
 * Binds an ItemModel into a StatsBinding row and applies pending bindings at once, so a recycled
 * row shows the new item immediately.
 */
package app.presentation.listitem

import android.view.View
import app.binding2.StatsBinding
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder
import app.favorite3.FollowArtistItem

class ActionViewHolder(view: View) : BindingViewHolder<FollowArtistItem, ViewDataBinding>(view) {
    override fun bind(position: Int, item: FollowArtistItem) {
        // A non-null item of any other type makes this cast throw.
        val model = item as ItemModel?
        val viewBinding = binding as StatsBinding?
        viewBinding?.apply {
            setItem(model)
            executePendingBindings()
        }
    }
}
