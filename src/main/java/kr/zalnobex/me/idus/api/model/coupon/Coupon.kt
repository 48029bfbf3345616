/*
 * Holds coupon discount data bound from JSON by the names in each JsonField annotation; id and
 * isAskable are non-nullable, while the amounts, type and title may be null.
 */
package kr.zalnobex.me.idus.api.model.coupon

import jsonbinding.JsonField
import jsonbinding.JsonModel

@JsonModel(generateAdapter = true)
data class Coupon(
    @field:JsonField(name = "discount_amount") val discountAmount: Float?,
    @field:JsonField(name = "discount_type") val discountType: DiscountType?,
    @field:JsonField(name = "is_askable") val isAskable: Boolean,
    @field:JsonField(name = "id") val id: Int,
    @field:JsonField(name = "max_discount_amount") val maxDiscountAmount: Float?,
    @field:JsonField(name = "requirement_amount") val requirementAmount: Float?,
    @field:JsonField(name = "title") val title: String?
)
