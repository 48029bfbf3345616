package kr.zalnobex.me.idus.presentation.home.recommend.item.adsessionrecommend.item

/**
 * Two ad-session list item kinds: PRODUCT has ordinal 0 and SEE_MORE has ordinal 1.
 */
enum class AdSessionRecommendListViewType {
    PRODUCT, SEE_MORE
}
