/*
 * Link targets a coupon can name; UNKNOWN is CouponLink's fallback.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import rf.JsonClass

@JsonClass(generateAdapter = false)
enum class CouponLinkType {
    ARTIST_PRODUCT, SHOWROOM, CATEGORY, GIFT,UNKNOWN
}
