/*
 * Holds two optional tag strings, read from display_tag and simple_tag.
 */
package kr.zalnobex.me.idus.api.model.review

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewTag(
    @Json(name = "display_tag") val displayTag: String?,
    @Json(name = "simple_tag") val simpleTag: String?
)
