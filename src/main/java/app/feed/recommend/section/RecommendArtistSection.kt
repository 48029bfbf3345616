package app.feed.recommend.section

import app.event3.EntityEventListener
import feed.artist.FeedViewItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.presentation.feed.view.FeedViewType

/**
 * The feed home's recommended artist row: a title over the artist cards, shown in one horizontal
 * list (RecommendFollowArtistViewType items).
 */
class RecommendArtistSection(
    val title: String,
    val items: List<Any>,
    val recommendImpressionLogger: ListImpressionLogger,
    val clickListener: EntityEventListener
) : FeedViewItem {
    override val viewType: Int
        get() = FeedViewType.FEED_RECOMMEND_FOLLOW_ARTIST.ordinal
}
