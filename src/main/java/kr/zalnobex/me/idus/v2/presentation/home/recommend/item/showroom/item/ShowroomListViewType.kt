package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.showroom.item

/**
 * View types for the showroom row: products plus a see-more cell.
 */
internal enum class ShowroomListViewType {
    PRODUCT, SEE_MORE
}
