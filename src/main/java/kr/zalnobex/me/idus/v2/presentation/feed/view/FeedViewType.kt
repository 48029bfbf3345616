/*
 * Section kinds a feed row can take, including padding and empty.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.view

enum class FeedViewType {
    FEED_ARTIST,
    FEED_EVENT,
    FEED_MAGAZINE,
    FEED_PADDING,
    FEED_EMPTY,
    FEED_RECOMMEND_FOLLOW_ARTIST
}
