/*
 * Holds one decoded JSON object: a numeric id plus five strings, all nullable so that the paired
 * adapter can leave absent keys null.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SolveVia(
    @Json(name = "id") val id: Long?,
    @Json(name = "banner") val banner: String?,
    @Json(name = "target_aos") val targetAos: String?,
    @Json(name = "target_ios") val targetIos: String?,
    @Json(name = "target_web") val targetWeb: String?,
    @Json(name = "bg_color") val bgColor: String?
)
