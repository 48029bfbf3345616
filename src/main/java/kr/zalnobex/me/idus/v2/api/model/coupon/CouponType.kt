/*
 * Coupon kinds ALL, PRODUCT and GIFT, mapped by exact name.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import rf.JsonClass

@JsonClass(generateAdapter = false)
enum class CouponType {
    ALL, PRODUCT, GIFT
}
