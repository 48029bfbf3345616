/*
 * Feed row kinds; ArtistFeedItemViewModel reports FEED_ARTIST's ordinal as its viewType.
 */
package kr.zalnobex.me.idus.presentation.feed.view

enum class FeedViewType {
    FEED_ARTIST,
    FEED_EVENT,
    FEED_MAGAZINE,
    FEED_PADDING,
    FEED_EMPTY,
    FEED_RECOMMEND_FOLLOW_ARTIST
}
