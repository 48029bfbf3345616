/*
 * Holds one calendar event as read from JSON; icon_image_url is stored as thumbnailImageUrl, and
 * every field is nullable so any key may be absent.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalendarEventInfo(
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "icon_image_url") val thumbnailImageUrl: String?,
    @Json(name = "detail_image_url") val detailImageUrl: String?,
    @Json(name = "detail_notice") val notice: List<String>?,
    @Json(name = "secondary_button") val secondaryButton: EventButton?,
    @Json(name = "cta_button") val ctaButton: EventButton?
)
