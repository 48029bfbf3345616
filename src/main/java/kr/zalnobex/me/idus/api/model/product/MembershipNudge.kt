/*
 * Holds membership nudge data: a badge list, a whole-number price and a description, all nullable.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class MembershipNudge(
    @Json(name = "badges") val badges: List<Badge>?,
    @Json(name = "price") val price: Long?,
    @Json(name = "description") val description: String?
)
