package kr.zalnobex.me.idus.domain.feed

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo

/**
 * Guest version: only feeds, events and magazine are loaded.
 */
internal object GuestFeedContentsCombiner :
    Function3<Items<FeedInfo>, Items<Event>, Items<Magazine>, FeedContentsState.Contents> {

    override fun invoke(
        feeds: Items<FeedInfo>,
        eventFeeds: Items<Event>,
        magazine: Items<Magazine>
    ): FeedContentsState.Contents =
        FeedContentsState.Contents(
            feeds = feeds,
            events = eventFeeds,
            magazine = magazine.data,
            followingArtists = null,
            recommendArtist = null
        )
}
