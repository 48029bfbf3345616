package emptyitem

import android.view.View
import androidx.databinding.ViewDataBinding
import app.favorite3.FollowArtistItem
import app.ui.list2.BindingViewHolder

/**
 * Row shown in the follow artist list when no artist is followed (layout item_follow_artist_empty).
 * The row shows no item data; a binding attached to the view is only brought up to date.
 */
class FollowArtistEmptyViewHolder(view: View) : BindingViewHolder<FollowArtistItem, ViewDataBinding>(view) {
    override fun bind(position: Int, item: FollowArtistItem) {
        binding?.executePendingBindings()
    }
}
