/*
 * Badge label with text and background colors, all optional, read from snake_case keys.
 */
package kr.zalnobex.me.idus.api.model.badge

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class TextBadge(
    @Json(name = "text_color")
    val textColor: String?,
    @Json(name = "bg_color")
    val bgColor: String?,
    @Json(name = "text")
    val text: String?
)
