package kr.zalnobex.me.idus.v2.domain.feed

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.v2.domain.feed.FeedContents.FeedLoadResult

/**
 * Guest variant of the combiner: only three sources, with no followed or recommended artists.
 */
object FetchFeedGuestUserContentsCombiner :
    Function3<Items<FeedInfo>,
        Items<FeedInfo>,
        Items<MagazineDetail>,
        FeedLoadResult> {

    override fun invoke(feeds: Items<FeedInfo>,
                        eventFeeds: Items<FeedInfo>,
                        magazine: Items<MagazineDetail>): FeedLoadResult {

        // Both artist slots are null here, so consumers of FeedLoadResult must handle their
        // absence for guests.
        return FeedLoadResult(feeds, eventFeeds, magazine.items, null, null)
    }
}
