/*
 * Names the recommendation template kinds; UNKNOWN covers unmatched or missing type strings.
 */
package kr.zalnobex.me.idus.api.model.search

enum class SearchRecommendTemplateType {
    GIFT_SHOP_ROUTE,
    OCCASION_GIFT_UNIT,
    REVIEW_UNIT,
    RISING_ARTIST_UNIT,
    UNKNOWN;
}
