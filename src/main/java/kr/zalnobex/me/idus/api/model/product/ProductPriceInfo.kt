/*
 * Holds a product's discounted price and rate, its badges and its membership nudge. The JSON key
 * discount_price fills salePrice.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductPriceInfo(
    @Json(name = "discount_price")
    val salePrice: Long?,
    @Json(name = "discount_rate")
    val discountRate: Int?,
    @Json(name = "badges")
    val badges: List<Badge>?,
    @Json(name = "membership_nudge")
    val membershipNudge: MembershipNudge?
)
