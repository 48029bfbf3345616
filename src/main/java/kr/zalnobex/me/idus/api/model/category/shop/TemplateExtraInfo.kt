package kr.zalnobex.me.idus.api.model.category.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so an absent key gives null rather than an error.
 */
@JsonClass(generateAdapter = true)
data class TemplateExtraInfo(
  @Json(name = "showroom_id") val showroomId: String?,
  @Json(name = "category_best_guide") val mireTecGuide: List<String>?
)
