/*
 * Holds a survey keyword's id, label and selection flag, each null when its key is missing.
 */
package kr.zalnobex.me.idus.v2.api.model.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyKeyword(
    @Json(name = "id") val id: Int?,
    @Json(name = "label") val label: String?,
    @Json(name = "is_selected") val isSelected: Boolean?
)
