/*
 * Two row types for the gift grid; PRODUCT has ordinal 0.
 */
package kr.zalnobex.me.idus.presentation.gift.recommend.view

enum class GiftRecommendListViewType {
    PRODUCT,
    LOAD_MORE,
}
