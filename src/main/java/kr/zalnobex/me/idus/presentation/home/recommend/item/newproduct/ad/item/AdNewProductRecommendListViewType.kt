package kr.zalnobex.me.idus.presentation.home.recommend.item.newproduct.ad.item

/**
 * Ad new-product list cells are either PRODUCT or SEE_MORE, in that ordinal order.
 */
enum class AdNewProductRecommendListViewType {
    PRODUCT, SEE_MORE
}
