/*
 * Holds an optional url and path pair read from JSON.
 */
package kr.zalnobex.me.idus.api.model.search.main

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class UnitApi(
    @Json(name = "url")
    val url: String?,
    @Json(name = "path")
    val path: String?
)
