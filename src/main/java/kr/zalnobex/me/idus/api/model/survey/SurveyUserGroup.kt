/*
 * Selectable user group from a survey, mapped by Moshi; every field is nullable, so a missing key
 * yields null.
 */
package kr.zalnobex.me.idus.api.model.survey

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SurveyUserGroup(
    @Json(name = "id") val id: Int?,
    @Json(name = "label") val label:String?,
    @Json(name = "is_selected") val isSelected: Boolean?

)
