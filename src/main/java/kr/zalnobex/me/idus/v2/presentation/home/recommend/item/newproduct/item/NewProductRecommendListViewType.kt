package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.newproduct.item

/**
 * View types for the new product row: products plus a see-more cell.
 */
internal enum class NewProductRecommendListViewType {
    PRODUCT, SEE_MORE
}
