/*
 * Survey category option with an id, a display label and a selection flag; every field is
 * nullable.
 */
package kr.zalnobex.me.idus.api.model.survey

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyCategory(
	@field:Json(name = "id") val id: Int?,
	@field:Json(name = "label") val label: String?,
	@field:Json(name = "is_selected") val isSelected: Boolean?
)
