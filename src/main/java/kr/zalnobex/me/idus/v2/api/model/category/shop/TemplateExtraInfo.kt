/*
 * Extra data on a template unit: a showroom id and the string list under JSON key
 * `category_best_guide`.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemplateExtraInfo(
    @field:Json(name = "showroom_id") val showroomId: String?,
    @field:Json(name = "category_best_guide") val mireTecGuide: List<String>?
)
