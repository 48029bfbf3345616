/*
 * Distinguishes a discounted product entry from a trailing see-more entry.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.discountedproduct.item

enum class DiscountedProductViewType {
  PRODUCT, SEE_MORE
}
