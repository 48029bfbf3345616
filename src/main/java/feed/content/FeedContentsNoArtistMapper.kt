/*
 * Builds a FeedContentsModel from only the feed, event feed and magazine responses, with the
 * follow and recommendation fields set to null.
 */
package feed.content

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem

class FeedContentsNoArtistMapper : (Items<FeedInfo>, Items<FeedInfo>, Items<MagazineItem>) -> FeedContents.FeedContentsModel {
    override fun invoke(feeds: Items<FeedInfo>, eventFeeds: Items<FeedInfo>, magazine: Items<MagazineItem>): FeedContents.FeedContentsModel {
        return FeedContents.FeedContentsModel(
                feedResponse = feeds,
                eventFeedResponse = eventFeeds,
                magazineResponse = magazine.items,
                followArtistList = null,
                recommendArtistResponse = null
        )
    }
}
