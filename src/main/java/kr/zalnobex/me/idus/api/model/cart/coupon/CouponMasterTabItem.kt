/*
 * Holds one tab's optional id and label under matching JSON names.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponMasterTabItem(
    @Json(name = "id") val id: String?,
    @Json(name = "label") val label: String?
)
