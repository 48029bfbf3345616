/*
 * Two discount kinds, PERCENTAGE and AMOUNT, declared without a generated JSON adapter.
 */
package kr.zalnobex.me.idus.api.model.coupon

import json.JsonClass

@JsonClass(generateAdapter = false)
enum class DiscountType {
    PERCENTAGE,
    AMOUNT
}
