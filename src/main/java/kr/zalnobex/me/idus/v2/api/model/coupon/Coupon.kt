/*
 * Describes a coupon whose amounts, discount type and title may be null, while is_askable and id
 * map to non-null constructor parameters.
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Coupon(
        @Json(name = "discount_amount") val discountAmount: Float?,
        @Json(name = "discount_type") val discountType: DiscountType?,
        @Json(name = "is_askable") val isAskable: Boolean,
        @Json(name = "id") val id: Int,
        @Json(name = "max_discount_amount") val maxDiscountAmount: Float?,
        @Json(name = "requirement_amount") val requirementAmount: Float?,
        @Json(name = "title") val title: String?
)
