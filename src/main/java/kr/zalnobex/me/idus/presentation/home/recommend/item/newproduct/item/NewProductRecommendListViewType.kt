/*
 * Distinguishes a new product entry from a see-more entry in recommendations.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.newproduct.item

enum class NewProductRecommendListViewType {
  PRODUCT,
  SEE_MORE
}
