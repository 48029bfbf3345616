/*
 * Two row kinds for event lists: an event item or a show-more entry.
 */
package kr.zalnobex.me.idus.presentation.feed.view

enum class FeedEventViewType {
    EVENT_ITEM,
    EVENT_SHOW_MORE
}
