/*
 * Holds one occasion's id, title and color, each of which may be null.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Occasion(
    @Json(name = "id") val id: Long?,
    @Json(name = "title") val title: String?,
    @Json(name = "color") val color: String?
)
