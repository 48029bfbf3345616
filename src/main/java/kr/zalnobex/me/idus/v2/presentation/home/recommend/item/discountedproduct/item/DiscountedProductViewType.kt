/*
 * Marks each list entry as either a product or a see-more entry.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.discountedproduct.item

internal enum class DiscountedProductViewType {
    PRODUCT, SEE_MORE
}
