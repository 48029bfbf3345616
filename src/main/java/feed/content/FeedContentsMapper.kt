/*
 * Builds a FeedContentsModel from five responses. It does so as an object implementing a
 * five-argument Kotlin function type, so an instance can be passed wherever such a function is
 * expected.
 */
package feed.content

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse

class FeedContentsMapper : (Items<FeedInfo>, Items<FeedInfo>, Items<MagazineItem>, Items<FollowArtist>, RecommendArtistResponse?) -> FeedContents.FeedContentsModel {
    /**
     * The two feed pages are kept whole, the magazine and followed-artist responses are unwrapped
     * to their item lists, and the recommendation response passes through even when null.
     */
    override fun invoke(feeds: Items<FeedInfo>, eventFeeds: Items<FeedInfo>, magazine: Items<MagazineItem>, followArtists: Items<FollowArtist>, recommendArtistResponse: RecommendArtistResponse?): FeedContents.FeedContentsModel {
        return FeedContents.FeedContentsModel(
                feedResponse = feeds,
                eventFeedResponse = eventFeeds,
                magazineResponse = magazine.items,
                followArtistList = followArtists.items,
                recommendArtistResponse = recommendArtistResponse
        )
    }
}
