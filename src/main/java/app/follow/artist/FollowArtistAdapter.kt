/*
 * Builds the view holder for each row type of the followed-artists list: followed artists, the
 * empty state, the recommendation header and recommended artists, each with its own layout.
 */
package app.follow.artist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.favorite3.FollowArtistItem
import app.favorite3.ProductItemViewHolder
import emptyitem.FollowArtistEmptyViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.favorite.content.artist.view.FollowArtistViewType
import app.ui.list2.SortedListAdapter
import app.presentation.listitem.ActionViewHolder
import app.presentation.listitem.ItemViewHolder
import app.util3.inflateView

class FollowArtistAdapter : SortedListAdapter<FollowArtistViewType, FollowArtistItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (FollowArtistViewType.values()[viewType]) {
            FollowArtistViewType.FOLLOW_ARTIST -> ProductItemViewHolder(parent.inflateView(R.layout.item_follow_artist))
            FollowArtistViewType.FOLLOW_EMPTY -> FollowArtistEmptyViewHolder(parent.inflateView(R.layout.item_follow_artist_empty))
            FollowArtistViewType.FOLLOW_RECOMMEND_HEADER -> ItemViewHolder(parent.inflateView(R.layout.item_follow_artist_recommend_header))
            FollowArtistViewType.FOLLOW_RECOMMEND -> ActionViewHolder(parent.inflateView(R.layout.item_follow_artist_recommend_item))
        }
}
