/*
 * Groups four nullable nested objects; JSON key dplus_nudging_button fills membershipBanner and
 * info fills priceDetailInfo, while price and calculator keep their names.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.membership.MembershipBanner

@JsonClass(generateAdapter = true)
data class SmartPricing(
    @field:Json(name = "price") val price: Price?,
    @field:Json(name = "calculator") val calculator: Calculator?,
    @field:Json(name = "dplus_nudging_button") val membershipBanner: MembershipBanner?,
    @field:Json(name = "info") val priceDetailInfo: PriceDetailInfo?,
)
