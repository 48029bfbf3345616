/*
 * Merges five separately fetched feed results into one FeedContentsModel. Because the object is a
 * Function5, it can be passed directly wherever a five-argument combining function is expected.
 */
package kr.zalnobex.me.idus.v2.domain.feed

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import feed.content.FeedContents.FeedContentsModel

/**
 * Zips five feed sources into one FeedContentsModel; argument order must match the order the sources
 * are combined in.
 */
object FetchFeedContentsCombiner :
    Function5<Items<FeedInfo>,
        Items<FeedInfo>,
        Items<MagazineItem>,
        Items<FollowArtist>,
        RecommendArtistResponse,
        FeedContentsModel> {

    override fun invoke(feeds: Items<FeedInfo>,
                        eventFeeds: Items<FeedInfo>,
                        magazine: Items<MagazineItem>,
                        followArtist: Items<FollowArtist>,
                        recommendArtist: RecommendArtistResponse): FeedContentsModel {

        // The magazine and follow-artist arguments are unwrapped to their items lists. Both feed
        // lists stay wrapped in Items, and the recommendation response is passed whole.
        return FeedContentsModel(feeds, eventFeeds, magazine.items, followArtist.items, recommendArtist)
    }
}
