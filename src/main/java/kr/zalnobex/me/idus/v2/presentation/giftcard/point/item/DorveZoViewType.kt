/*
 * Enumerates six row kinds for the gift card point screen.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.point.item

enum class DorveZoViewType {
    SUMMARY,
    HEADER,
    CONTENT,
    FOOTER,
    EMPTY,
    LOAD_MORE,
}
