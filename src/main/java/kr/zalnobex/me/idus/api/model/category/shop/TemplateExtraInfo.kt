/*
 * Holds a showroom id and a list of guide strings read from JSON, both nullable.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class TemplateExtraInfo(
  @Json(name = "showroom_id") val showroomId: String?,
  @Json(name = "category_best_guide") val mireTecGuide: List<String>?
)
