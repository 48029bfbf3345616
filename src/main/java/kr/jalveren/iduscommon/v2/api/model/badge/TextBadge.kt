/*
 * Holds a badge's text plus its text and background colour strings, each possibly null, under
 * snake_case JSON keys.
 */
package kr.jalveren.iduscommon.v2.api.model.badge

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextBadge(
    @field:Json(name = "text_color")
    val textColor: String?,
    @field:Json(name = "bg_color")
    val bgColor: String?,
    @field:Json(name = "text")
    val text: String?
)
