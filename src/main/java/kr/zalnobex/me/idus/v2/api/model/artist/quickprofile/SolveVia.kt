/*
 * Holds an entry with an id, a banner, separate targets for target_aos, target_ios and target_web,
 * and bg_color; every field is nullable, so any key may be absent.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.quickprofile

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SolveVia(
    @field:Json(name = "id") val id: Long?,
    @field:Json(name = "banner") val banner: String?,
    @field:Json(name = "target_aos") val targetAos: String?,
    @field:Json(name = "target_ios") val targetIos: String?,
    @field:Json(name = "target_web") val targetWeb: String?,
    @field:Json(name = "bg_color") val bgColor: String?,
)
