/*
 * Names each badge kind and the BadgeColor it is drawn with; kinds may share a style, as FOOD and
 * FRESH both use COLOR_GREEN.
 */
package kr.jalveren.iduscommon.v2.api.enums

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class BadgeType(val color: BadgeColor) {
    DELIVERY(BadgeColor.COLOR_BLUE),
    FOOD(BadgeColor.COLOR_GREEN),
    FRESH(BadgeColor.COLOR_GREEN),
    NEW(BadgeColor.COLOR_YELLOW),
    HOT(BadgeColor.COLOR_POINT),
    REPRESENTATIVE(BadgeColor.COLOR_POINT), // 대표
    TYPE_PRODUCT(BadgeColor.COLOR_POINT),
    CONTENT(BadgeColor.COLOR_GRAY), // Content Badge
    PLATFORM(BadgeColor.NONE), // Platform Badge
    COUPON(BadgeColor.COLOR_POINT),
    PRICE_SALE(BadgeColor.NONE),
    REPURCHASE(BadgeColor.REPURCHASE),
    /**
     * BadgeTypeAdapter falls back to this for null or unrecognised names.
     */
    NONE(BadgeColor.NONE)
}
