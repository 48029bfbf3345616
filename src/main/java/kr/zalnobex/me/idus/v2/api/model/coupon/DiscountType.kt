/*
 * Discount kinds PERCENTAGE, AMOUNT and DELIVERY, mapped by exact name.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import rf.JsonClass

@JsonClass(generateAdapter = false)
enum class DiscountType {
    PERCENTAGE, AMOUNT, DELIVERY
}
