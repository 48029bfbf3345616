/*
 * Holds the nullable title and desc strings read from JSON keys of the same names.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class TitleAndDescription(
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "desc") val desc: String?,
)
