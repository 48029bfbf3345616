/*
 * Holds a background_color string and a labels list of DecoratedString, either of which may be
 * absent and null.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

@JsonClass(generateAdapter = true)
data class ThumbNailBadge(
    @field:Json(name = "background_color") val bgColor: String?,
    @field:Json(name = "labels") val labels: List<DecoratedString>?,
)
