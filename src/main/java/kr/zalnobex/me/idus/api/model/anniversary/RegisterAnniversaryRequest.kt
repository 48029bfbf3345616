/*
 * Request body for registering an anniversary, mapped field by field to snake_case JSON keys.
 * anniversaryType, title and monthDay are non-null, and their adapter throws when they are missing
 * or null. Every other field may be null.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterAnniversaryRequest(
    @Json(name = "reference_id") val referenceId: Long?,
    @Json(name = "reference_type") val referenceType: String?,
    @Json(name = "anniversary_type") val anniversaryType: String,
    @Json(name = "title") val title: String,
    @Json(name = "year") val year: Int?,
    @Json(name = "month_day") val monthDay: String,
    // 연도를 선택하지 않는 경우 true
    @Json(name = "is_selected_unknown_year") val isSelectedUnknownYear: Boolean?,
    // 음력을 체크하는 경우에만 true
    @Json(name = "is_selected_lunar") val isSelectedLunar: Boolean?,
    @Json(name = "is_selected_repeat") val isSelectedRepeat: Boolean?
)
