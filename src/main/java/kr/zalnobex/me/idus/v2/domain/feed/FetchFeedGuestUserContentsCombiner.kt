package kr.zalnobex.me.idus.v2.domain.feed

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import feed.content.FeedContents.FeedContentsModel

/**
 * Guest variant of the combiner: only three sources, with no followed or recommended artists.
 */
object FetchFeedGuestUserContentsCombiner :
    Function3<Items<FeedInfo>,
        Items<FeedInfo>,
        Items<MagazineItem>,
        FeedContentsModel> {

    override fun invoke(feeds: Items<FeedInfo>,
                        eventFeeds: Items<FeedInfo>,
                        magazine: Items<MagazineItem>): FeedContentsModel {

        // Both artist slots are null here, so consumers of FeedContentsModel must handle their
        // absence for guests.
        return FeedContentsModel(feeds, eventFeeds, magazine.items, null, null)
    }
}
