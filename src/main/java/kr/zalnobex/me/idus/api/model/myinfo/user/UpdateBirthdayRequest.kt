/*
 * Carries a nullable id and birthday string, plus a required DateType and DisplayStatus, under
 * snake_case JSON keys.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import kr.zalnobex.me.idus.api.model.anniversary.DateType
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateBirthdayRequest(
    @Json(name = "id") val id: Long?,
    @Json(name = "birthday") val birthday: String?,

    @Json(name = "date_type") val dateType: DateType,
    @Json(name = "display_status") val displayStatus: DisplayStatus
)
