/*
 * Response carrying a title and a list of membership price options, each read by its own adapter.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipNudgingResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "prices") val prices: List<MembershipNudgingPriceInfo>?,
)
