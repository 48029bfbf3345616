package kr.zalnobex.me.idus.presentation.home.recommend.item.keywordrecommend.item.product

/**
 * Keyword product list cells are either PRODUCT (ordinal 0) or SEE_MORE (ordinal 1).
 */
enum class KeywordRecommendListViewType {
    PRODUCT, SEE_MORE
}
