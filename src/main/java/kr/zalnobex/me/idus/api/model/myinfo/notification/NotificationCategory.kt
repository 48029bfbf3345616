package kr.zalnobex.me.idus.api.model.myinfo.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so a response with either key missing or null still parses.
 */
@JsonClass(generateAdapter = true)
data class NotificationCategory(
    @Json(name = "filter") val type: String?,
    @Json(name = "label") val label: String?
)
