/*
 * Holds a nullable title and description read from the JSON keys title and desc.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Section6(
    @Json(name = "title") val title: String?,
    @Json(name = "desc") val description: String?
)
