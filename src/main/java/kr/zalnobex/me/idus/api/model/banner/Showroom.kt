/*
 * Showroom entry with a numeric id, a banner string and a background color, all nullable.
 */
package kr.zalnobex.me.idus.api.model.banner

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Showroom(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "banner")
    val banner: String?,
    @Json(name = "bg_color")
    val bgColor: String?
)
