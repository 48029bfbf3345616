package kr.zalnobex.me.idus.v2.api.model.survey

import json.Json
import json.JsonClass

/**
 * All three fields are nullable and have no defaults.
 * Every field is nullable, so a payload missing any key still parses; keys map to snake_case names
 * on the wire.
 */
@JsonClass(generateAdapter = true)
data class SurveyUserGroup(
    @Json(name = "id") val id: Int?,
    @Json(name = "label") val label: String?,
    @Json(name = "is_selected") val isSelected: Boolean?
)
