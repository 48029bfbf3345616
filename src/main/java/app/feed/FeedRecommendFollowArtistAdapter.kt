/*
 * Creates the rows of the recommended-artists strip, each inflated from the
 * item_feed_recommend_follow_artist layout.
 */
package app.feed

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.factory.ProductDetailViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.feed.view.RecommendFollowArtistViewType

class FeedRecommendFollowArtistAdapter : SortedListAdapter<RecommendFollowArtistViewType, ViewTypedItem<RecommendFollowArtistViewType>>() {
    /**
     * The when has no else and a single case, so RecommendFollowArtistViewType has one constant.
     * The view type must therefore be 0, and every row builds a ProductDetailViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder = when (RecommendFollowArtistViewType.values()[i]) {
        RecommendFollowArtistViewType.RECOMMEND_FOLLOW_ARTIST_ITEM -> ProductDetailViewHolder(
            7, parent.inflateView(R.layout.item_feed_recommend_follow_artist))
    }
}
