/*
 * Holds the artist API and defines the model that gathers feed data: the regular and event feed
 * pages plus nullable magazine items, followed artists and artist recommendations.
 */
package feed.content

import api2.ArtistApi as ArtistApis

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import kr.zalnobex.me.idus.api.model.myinfo.artist.FollowArtist
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse

class FeedContents(val apis: ArtistApis) {
    /**
     * FeedContentsNoArtistMapper always leaves followArtistList and recommendArtistResponse null.
     */
    data class FeedContentsModel(
            val feedResponse: Items<FeedInfo>,
            val eventFeedResponse: Items<FeedInfo>,
            val magazineResponse: List<MagazineItem>?,
            val followArtistList: List<FollowArtist>?,
            val recommendArtistResponse: RecommendArtistResponse?
    )
}
