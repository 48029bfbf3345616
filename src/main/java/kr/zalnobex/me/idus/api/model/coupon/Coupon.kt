package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id and isAskable are non-nullable, so an absent or null value for them cannot fill these
 * fields.
 */
@JsonClass(generateAdapter = true)
data class Coupon(
    @field:Json(name = "discount_amount") val discountAmount: Float?,
    @field:Json(name = "discount_type") val discountType: DiscountType?,
    @field:Json(name = "is_askable") val isAskable: Boolean,
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "max_discount_amount") val maxDiscountAmount: Float?,
    @field:Json(name = "requirement_amount") val requirementAmount: Float?,
    @field:Json(name = "title") val title: String?
)
