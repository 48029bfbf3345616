/*
 * Holds one purchase option: a required count and an optional list of info UUIDs.
 */
package kr.zalnobex.me.idus.improvement.api.data.purchase

import jsonapi.Json
import jsonapi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "count")
    val count: Int,

    @Json(name = "info_uuids")
    val infoUUIDs: List<String>?
)
