/*
 * Lists fifteen template kinds as enum constants, the last being UNKNOWN, so ordinal values run
 * from 0 to 14 in this order.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

enum class ZalnoTraTemplateType {
    ANNIVERSARY,
    OCCASION_TARGET_GIFT,
    OCCASION_BEST_CATEGORY,
    DEAR_RECOMMEND,
    OCCASION_THEME,
    SHOWROOM_CAROUSEL,
    SHOWROOM_GRID,
    SENT_GIFT_BOX,
    BANNER_TUTORIAL,
    RECENT_PURCHASES,
    RECOMMEND_OCCASION_REVIEW_PACKAGING,
    RECOMMEND_OCCASION_REVIEW_DESIGN,
    RECOMMEND_OCCASION_CUSTOM_ENGRAVING,
    SHOWROOM,
    UNKNOWN
}
