/*
 * Coupon kinds; CouponShareResponse uses ALL for null or unmatched type strings.
 */
package kr.zalnobex.me.idus.api.model.coupon

import un.JsonClass

@JsonClass(generateAdapter = false)
enum class CouponType {
    ALL,

    PRODUCT,

    GIFT;
}
