package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.tumblbug.item

/**
 * View types for the tumblbug row: products plus a see-more cell.
 */
internal enum class TumblbugListViewType {
    PRODUCT, SEE_MORE
}
