/*
 * Lists every home recommendation row kind. The adapter maps view-type integers back through
 * values(), so each constant's ordinal is its view-type number, and reordering the constants
 * changes those numbers.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.view

enum class HomeRecommendListViewType {
    BANNER,
    SHORT_CUT,
    RELATED_PRODUCT,
    SHOWROOM,
    USER_RECOMMEND,
    SESSION_BASED_RECOMMEND,
    AD_SESSION_BASED_RECOMMEND,
    OFFER_BANNER,
    FAVORITE,
    TIME_SALE,
    MAGAZINE,
    NEWPRODUCT_RECOMMEND,
    AD_NEWPRODUCT_RECOMMEND,
    CATEGORY_BEST,
    TUMBLBUG,
    KEYWORD_RECOMMEND_V2,
    DISCOUNTED_PRODUCT_RECOMMEND,
    UNDISCOVERED_RECOMMEND,
    AD_UNDISCOVERED_RECOMMEND,
    HIGHLIGHT
}
