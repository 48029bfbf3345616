/*
 * Holds two nullable description strings read from the JSON keys desc_01 and desc_02.
 */
package kr.zalnobex.me.idus.api.model.myinfo.friends

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Section4(
    @Json(name = "desc_01") val topDescription: String?,
    @Json(name = "desc_02") val bottomDescription: String?
)
