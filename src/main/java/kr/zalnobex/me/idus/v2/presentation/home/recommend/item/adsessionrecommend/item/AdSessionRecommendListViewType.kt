/*
 * Two row kinds for this list: a product or a see-more entry.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.item.adsessionrecommend.item

internal enum class AdSessionRecommendListViewType {
    PRODUCT, SEE_MORE
}
