package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.sessionrecommend.item

/**
 * View types for the session recommend row: products plus a see-more cell.
 */
internal enum class SessionRecommendListViewType {
    PRODUCT, SEE_MORE
}
