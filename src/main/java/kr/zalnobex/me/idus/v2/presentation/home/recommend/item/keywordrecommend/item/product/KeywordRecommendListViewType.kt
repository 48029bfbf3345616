package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.keywordrecommend.item.product

/**
 * View types for the keyword recommend product row: products plus a see-more cell.
 */
internal enum class KeywordRecommendListViewType {
    PRODUCT, SEE_MORE
}
