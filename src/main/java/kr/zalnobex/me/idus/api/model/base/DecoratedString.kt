/*
 * Holds one decorated text value read from JSON: text, color, size and a list of type strings,
 * each nullable.
 */
package kr.zalnobex.me.idus.api.model.base

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class DecoratedString(
    @Json(name = "text") val text: String?,
    @Json(name = "color") val color: String?,
    @Json(name = "size") val size: Int?,
    @Json(name = "types") val types: List<String>?
)
