/*
 * Holds a record of id, uuid, name, thumbnail link and follow flag read from JSON; every property
 * is nullable and has no default.
 */
package kr.zalnobex.me.idus.api.model.artist.solvevia

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SolveVia(
    @Json(name = "id") val id: Int?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "thumbnail_url") val imageUrl: String?,
    @Json(name = "is_follow") val isFollow: Boolean?
)
