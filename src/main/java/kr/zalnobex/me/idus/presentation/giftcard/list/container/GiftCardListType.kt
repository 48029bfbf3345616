/*
 * Two gift card list kinds, whose ordinals 0 and 1 double as pager positions.
 */
package kr.zalnobex.me.idus.presentation.giftcard.list.container

enum class GiftCardListType {
    RECEIVED, SENT
}
