/*
 * Six kinds of list row, from a summary row to a trailing load-more row.
 */
package kr.zalnobex.me.idus.presentation.giftcard.point.item

enum class DorveZoViewType {

    SUMMARY,
    HEADER,
    CONTENT,
    FOOTER,
    EMPTY,
    LOAD_MORE
}
