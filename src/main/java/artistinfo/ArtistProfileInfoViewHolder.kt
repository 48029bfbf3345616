package artistinfo

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder

/**
 * The artist profile list's ARTIST_PROFILE_INFO row (artistprofile.ArtistProfileAdapter, layout_artist_profile_item).
 * That layout maps no binding and no item in the tree reports this view type, so the row shows no item data;
 * a binding attached to the view is only brought up to date (the FollowArtistEmptyViewHolder pattern).
 */
class ArtistProfileInfoViewHolder(view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        binding?.executePendingBindings()
    }
}
