/*
 * Names the two kinds of recommendation list entry: products and banners.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.enums

enum class RecommendationListType {
    PRODUCT,
    BANNER
}
