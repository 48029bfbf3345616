/*
 * Names the kinds of entries a home recommendation list distinguishes, as plain enum constants
 * that carry no fields or behaviour.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.view

/**
 * Declaration order sets each constant's ordinal, so inserting or reordering entries shifts the
 * ordinal of every later constant.
 */
enum class HomeRecommendListViewType {
    BANNER,
    SHORT_CUT,
    FEED_HEADER,
    FEED_PRODUCT,
    FEED_CONTENT,
    FEED_RELATED_PRODUCT,
    ANNIVERSARY,
    RELATED_PRODUCT,
    SHOWROOM,
    USER_RECOMMEND,
    GIFT_SURVEY_GATEWAY,
    CASUAL_GIFT,
    AD_SESSION_BASED_RECOMMEND,
    FAVORITE,
    TIME_SALE,
    MAGAZINE,
    AD_NEWPRODUCT_RECOMMEND,
    CATEGORY_BEST,
    TUMBLBUG,
    TEN_BY_TEN,
    KEYWORD_RECOMMEND_V2,
    AD_UNDISCOVERED_RECOMMEND,
    HIGHLIGHT,
    GIFT_BOX,
    RISING_ARTIST,
    RECENTLY_PURCHASE_PRODUCT,
    RECOMMEND_CLIP,
    VIRAL_PRODUCT,
    DISCOUNTED_PRODUCT_RECOMMEND,
    NEWPRODUCT_RECOMMEND,
    OFFER_BANNER,
    SESSION_BASED_RECOMMEND,
    UNDISCOVERED_RECOMMEND
}
