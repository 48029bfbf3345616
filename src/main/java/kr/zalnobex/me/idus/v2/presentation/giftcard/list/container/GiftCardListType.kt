/*
 * Chooses which gift-card list to show; declaration order gives the pager indexes.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.list.container

enum class GiftCardListType {
    RECEIVED,
    SENT
}
