/*
 * Carries seven nullable values read from a JSON object; each @Json name gives the key, so
 * image_url, bg_color and highlight_color map to camelCase properties.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class DralaZaItem(
    @Json(name = "id") val id: Long?,
    @Json(name = "caption") val caption: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "bg_color") val bgColor: String?,
    @Json(name = "highlight_color") val highlightColor: String?,
)
