/*
 * Row kinds in a magazine list: an item or show-more.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.view

enum class MagazineViewType {
    MAGAZINE_ITEM,
    MAGAZINE_SHOW_MORE
}
