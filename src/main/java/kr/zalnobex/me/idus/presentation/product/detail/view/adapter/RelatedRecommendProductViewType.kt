/*
 * Declares a single constant for a related recommended product item.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.adapter

enum class RelatedRecommendProductViewType {
    RELATED_PRODUCT_ITEM
}
