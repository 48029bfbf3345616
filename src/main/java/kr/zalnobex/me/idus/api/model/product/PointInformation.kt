/*
 * Holds a point entry from JSON: point value as text, description and icon URL.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class PointInformation(
    @Json(name = "point_value") val pointValue: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "icon_image_url") val iconUrl: String?,
)
