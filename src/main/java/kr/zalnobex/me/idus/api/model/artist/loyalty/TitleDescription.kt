/*
 * Holds an optional title and description, read from keys of the same names.
 */
package kr.zalnobex.me.idus.api.model.artist.loyalty

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class TitleDescription(
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?
)
