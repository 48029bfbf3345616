/*
 * Declares a single view type, RELATED_PRODUCT_ITEM, at ordinal zero.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view.adapter

enum class RelatedRecommendProductViewType {
    RELATED_PRODUCT_ITEM
}
