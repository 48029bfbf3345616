package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.magazine.item

/**
 * View types for the magazine row: magazine cards plus a see-more cell.
 */
internal enum class MagazineListViewType {
    MAGAZINE, SEE_MORE
}
