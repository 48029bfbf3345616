/*
 * Describes a membership policy by id, days label, sale price and monthly price, all nullable.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipPolicy(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "days_label")
    val daysLabel: String?,
    @Json(name = "price_sale")
    val salePrice: Long?,
    @Json(name = "price_month")
    val monthlyPrice: Long?
)
