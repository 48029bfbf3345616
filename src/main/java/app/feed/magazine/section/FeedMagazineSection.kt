package app.feed.magazine.section

import app.event3.EntityEventListener
import feed.artist.FeedViewItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.presentation.feed.view.FeedViewType

/**
 * The feed home's magazine row: the article cards followed by the "more" card, shown in one
 * horizontal list (MagazineViewType items).
 */
class FeedMagazineSection(
    val itemsWithMoreItem: List<Any>,
    val magazineImpressionLogger: ListImpressionLogger,
    val clickListener: EntityEventListener
) : FeedViewItem {
    override val viewType: Int
        get() = FeedViewType.FEED_MAGAZINE.ordinal
}
