/*
 * Holds membership price data from JSON: a numeric price, a decorated price label and description,
 * a button label read from "button_label" into ctaLabel, a scheme, one badge and a membership
 * flag.
 */
package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipNudgingPriceInfo(
    @Json(name = "price") val price: Long?,
    @Json(name = "price_label") val priceLabel: List<DecoratedString>?,
    @Json(name = "description") val description: List<DecoratedString>?,
    @Json(name = "button_label") val ctaLabel: String?,
    @Json(name = "scheme") val scheme: String?,
    @Json(name = "badge") val badge: Badge?,
    @Json(name = "is_membership") val isMembership: Boolean?
)
