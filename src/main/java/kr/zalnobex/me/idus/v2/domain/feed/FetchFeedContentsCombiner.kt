package kr.zalnobex.me.idus.v2.domain.feed

import kr.jalveren.iduscommon.v2.api.model.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse
import kr.zalnobex.me.idus.v2.domain.feed.FeedContents.FeedLoadResult

/**
 * Zips five feed sources into one FeedLoadResult; argument order must match the order the sources
 * are combined in.
 */
object FetchFeedContentsCombiner :
    Function5<Items<FeedInfo>,
        Items<FeedInfo>,
        Items<MagazineDetail>,
        Items<ArtistInfo>,
        RecommendArtistResponse,
        FeedLoadResult> {

    override fun invoke(feeds: Items<FeedInfo>,
                        eventFeeds: Items<FeedInfo>,
                        magazine: Items<MagazineDetail>,
                        followArtist: Items<ArtistInfo>,
                        recommendArtist: RecommendArtistResponse): FeedLoadResult {

        // Feeds and event feeds stay as Items wrappers, while magazine and followed-artist lists
        // are unwrapped to their items.
        return FeedLoadResult(feeds, eventFeeds, magazine.items, followArtist.items, recommendArtist)
    }
}
