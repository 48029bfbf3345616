package kr.zalnobex.me.idus.domain.feed

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.myinfo.artist.RecommendArtistResponse

/**
 * Merges five results for a signed-in user into one Contents value.
 */
internal object FeedContentsCombiner :
    Function5<Items<FeedInfo>, Items<Event>, Items<Magazine>, Items<ArtistInfo>, RecommendArtistResponse, FeedContentsState.Contents> {

    override fun invoke(
        feeds: Items<FeedInfo>,
        eventFeeds: Items<Event>,
        magazine: Items<Magazine>,
        followArtist: Items<ArtistInfo>,
        recommendArtist: RecommendArtistResponse
    ): FeedContentsState.Contents =
        FeedContentsState.Contents(
            feeds = feeds,
            events = eventFeeds,
            magazine = magazine.data,
            followingArtists = followArtist.data,
            recommendArtist = recommendArtist
        )
}
