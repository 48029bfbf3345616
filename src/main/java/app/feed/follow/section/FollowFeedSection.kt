package app.feed.follow.section

import app.event3.EntityEventListener
import feed.artist.FeedViewItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.presentation.feed.view.FeedViewType

/**
 * The feed home's top row of followed artists' stories: the story cards, plus a trailing card when
 * more stories follow, shown in one horizontal list (FeedEventViewType items).
 */
class FollowFeedSection(
    val items: List<Any>,
    val storyImpressionLogger: ListImpressionLogger,
    val clickListener: EntityEventListener
) : FeedViewItem {
    override val viewType: Int
        get() = FeedViewType.FEED_EVENT.ordinal
}
