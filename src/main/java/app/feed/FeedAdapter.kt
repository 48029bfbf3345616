/*
 * Builds the row views of the feed list. The list's view-type number is turned back into a
 * FeedViewType, and each type gets its own layout and view holder. Item storage and ordering come
 * from SortedListAdapter.
 */
package app.feed

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.container.FeedEventViewHolder
import app.feed.container.FeedMagazineViewHolder
import app.feed.recommend.FeedRecommendFollowArtistViewHolder
import app.feed.ui.ArtistFeedViewHolder
import app.list.holder.ActionViewHolder
import app.list.holder.StatusViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.feed.view.FeedViewType

class FeedAdapter : SortedListAdapter<FeedViewType, ViewTypedItem<FeedViewType>>() {
    public override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The view type is used as an index into FeedViewType.values(), so it must be an enum
        // ordinal; any other number throws. The when has no else, so a new FeedViewType constant
        // will not compile until it gets a branch here.
        return when (FeedViewType.values()[i]) {
            FeedViewType.FEED_ARTIST -> ArtistFeedViewHolder(parent.inflateView(R.layout.item_artist_feed))
            FeedViewType.FEED_EVENT -> FeedEventViewHolder(parent.inflateView(R.layout.container_feed_event))
            FeedViewType.FEED_MAGAZINE -> FeedMagazineViewHolder(parent.inflateView(R.layout.container_feed_magazine))
            FeedViewType.FEED_PADDING -> StatusViewHolder(parent.inflateView(R.layout.layout_artist_home_bottom_padding))
            FeedViewType.FEED_EMPTY -> ActionViewHolder(parent.inflateView(R.layout.layout_artist_home_empty_view_with_title))
            FeedViewType.FEED_RECOMMEND_FOLLOW_ARTIST -> FeedRecommendFollowArtistViewHolder(parent.inflateView(R.layout.container_feed_recommend_follow_artist))
        }
    }
}
