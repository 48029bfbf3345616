/*
 * Holds a showroom's numeric id, banner string and background colour string, each nullable, under
 * the JSON keys id, banner and bg_color.
 */
package kr.jalveren.iduscommon.v2.api.model.banner

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Showroom(
    @field:Json(name = "id")
    val id: Int?,
    @field:Json(name = "banner")
    val banner: String?,
    @field:Json(name = "bg_color")
    val bgColor: String?,
)
