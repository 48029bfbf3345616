package kr.zalnobex.me.idus.presentation.home.recommend.item.showroom.item

/**
 * Showroom list item kinds: PRODUCT has ordinal 0 and SEE_MORE has ordinal 1.
 */
enum class ShowroomListViewType {
    PRODUCT, SEE_MORE
}
