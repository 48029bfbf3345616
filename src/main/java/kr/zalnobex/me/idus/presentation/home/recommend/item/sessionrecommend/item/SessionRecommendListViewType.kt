/*
 * Distinguishes a session recommendation product entry from a see-more entry.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.sessionrecommend.item

enum class SessionRecommendListViewType {
  PRODUCT, SEE_MORE
}
