package kr.zalnobex.me.idus.presentation.home.recommend.item.relatedproduct.item

/**
 * Related-product list cells: PRODUCT has ordinal 0 and SEE_MORE has ordinal 1.
 */
enum class RelatedProductListViewType {
    PRODUCT, SEE_MORE
}
