package prinelor

import android.view.View
import androidx.databinding.ViewDataBinding
import app.ui.list2.BindingViewHolder

/**
 * The artist profile list's ARTIST_PROFILE_STORY row (artistprofile.ArtistProfileAdapter,
 * layout_artist_profile_story_item). No item in the tree reports this view type and no binding class maps the
 * layout, so the row shows no item data; a binding attached to the view is only brought up to date (the
 * FollowArtistEmptyViewHolder pattern).
 */
class ArtistProfileStoryViewHolder(view: View) : BindingViewHolder<Any, ViewDataBinding>(view) {
    override fun bind(position: Int, item: Any) {
        binding?.executePendingBindings()
    }
}
