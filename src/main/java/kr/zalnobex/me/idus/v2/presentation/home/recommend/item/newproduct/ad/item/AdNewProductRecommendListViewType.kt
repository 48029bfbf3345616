package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.newproduct.ad.item

/**
 * View types for the ad new product row: products plus a see-more cell.
 */
internal enum class AdNewProductRecommendListViewType {
    PRODUCT, SEE_MORE
}
