/*
 * Declares a single view type, RELATED_PRODUCT_ITEM, whose ordinal is 0.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.adapter

enum class RelatedRecommendProductViewType {
    RELATED_PRODUCT_ITEM
}
