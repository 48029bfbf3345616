/*
 * Merges five separately fetched results into one FeedContentsModel; as a Function5 it can be
 * passed wherever a five-argument combining function is expected.
 */
package kr.zalnobex.me.idus.domain.feed

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import feed.content.FeedContents.FeedContentsModel

internal object FeedContentsCombiner :
    Function5<Items<FeedInfo>, Items<FeedInfo>, Items<MagazineItem>, Items<FollowArtist>, RecommendArtistResponse, FeedContentsModel> {

    /**
     * The feed and event feed lists are passed whole, while the magazine and followed-artist
     * inputs pass only their data field; the recommend-artist response is passed unchanged.
     */
    override fun invoke(
        feeds: Items<FeedInfo>,
        eventFeeds: Items<FeedInfo>,
        magazine: Items<MagazineItem>,
        followArtist: Items<FollowArtist>,
        recommendArtist: RecommendArtistResponse
    ): FeedContentsModel =
        FeedContentsModel(
            feedResponse = feeds,
            eventFeedResponse = eventFeeds,
            magazineResponse = magazine.data,
            followArtistList = followArtist.data,
            recommendArtistResponse = recommendArtist
        )
}
