package kr.zalnobex.me.idus.presentation.home.recommend.item.giftbox.item.product

/**
 * Gift box list item kinds: PRODUCT is 0 and SEE_MORE is 1 by ordinal.
 */
enum class GiftBoxListViewType {
    PRODUCT, SEE_MORE
}
