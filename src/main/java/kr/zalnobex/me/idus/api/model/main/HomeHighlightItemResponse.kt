/*
 * Holds one highlight item's type, label and thumbnail, all nullable so missing JSON fields map to
 * null.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class HomeHighlightItemResponse(
      @Json(name = "type") val type: String?,
      @Json(name = "label") val label: String?,
      @Json(name = "thumbnail") val thumbnail: HomeHighlightThumbnail?
)
