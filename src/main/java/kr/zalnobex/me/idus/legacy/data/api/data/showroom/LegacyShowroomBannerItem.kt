/*
 * Holds one legacy showroom banner read from JSON; every property is nullable, so missing values
 * can be null.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.showroom

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyShowroomBannerItem(
    @field:Json(name = "id") val id: Int?,
    @field:Json(name = "type") val type: Int?,
    @Json(name = "banner_url_large") val imageUrl: String?,
    @field:Json(name = "target") val target: String?
)
