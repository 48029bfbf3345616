/*
 * Row kinds for a feed event list: an event item or a show-more entry.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.view

enum class FeedEventViewType {
    EVENT_ITEM,
    EVENT_SHOW_MORE
}
