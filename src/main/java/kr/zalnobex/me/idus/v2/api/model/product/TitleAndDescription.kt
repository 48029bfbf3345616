/*
 * Pair of optional strings mapped to the JSON keys title and desc.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class TitleAndDescription(
    @Json(name = "title")
    val title: String?,
    @Json(name = "desc")
    val desc: String?
)
