/*
 * Holds a highlight title split into prefix and suffix text, read from prefix_text and
 * suffix_text.
 */
package kr.zalnobex.me.idus.api.model.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class HomeHighlightTitle(
      @Json(name = "prefix_text") val prefix: String?,
      @Json(name = "suffix_text") val suffix: String?
)
