/*
 * Builds a FeedContentsModel from feeds, event feeds and magazine items only, leaving out follow
 * and recommend artist data.
 */
package kr.zalnobex.me.idus.domain.feed

import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.feed.FeedInfo
import kr.zalnobex.me.idus.api.model.magazine.MagazineItem
import feed.content.FeedContents.FeedContentsModel

internal object GuestFeedContentsCombiner :
    Function3<Items<FeedInfo>, Items<FeedInfo>, Items<MagazineItem>, FeedContentsModel> {

    /**
     * followArtistList and recommendArtistResponse are set to null, so code reading this model
     * must treat both as absent.
     */
    override fun invoke(
        feeds: Items<FeedInfo>,
        eventFeeds: Items<FeedInfo>,
        magazine: Items<MagazineItem>
    ): FeedContentsModel =
        FeedContentsModel(
            feedResponse = feeds,
            eventFeedResponse = eventFeeds,
            magazineResponse = magazine.data,
            followArtistList = null,
            recommendArtistResponse = null
        )
}
