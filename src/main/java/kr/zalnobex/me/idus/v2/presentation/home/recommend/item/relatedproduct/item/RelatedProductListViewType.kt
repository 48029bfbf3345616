package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.relatedproduct.item

/**
 * View types for the related product row: products plus a see-more cell.
 */
internal enum class RelatedProductListViewType {
    PRODUCT, SEE_MORE
}
