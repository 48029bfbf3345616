/*
 * Two row kinds for magazine lists: a magazine item or a show-more entry.
 */
package kr.zalnobex.me.idus.presentation.feed.view

enum class MagazineViewType {
    MAGAZINE_ITEM,
    MAGAZINE_SHOW_MORE
}
