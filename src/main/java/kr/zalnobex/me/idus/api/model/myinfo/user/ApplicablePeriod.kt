/*
 * Holds a start and end date as raw nullable strings, mapped from snake_case JSON keys.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicablePeriod(
    @Json(name = "start_date") val startDate: String?,
    @Json(name = "end_date") val endDate: String?
)
