/*
 * Holds a campaign banner's id, end date, days-left message and scheme, all nullable so any key
 * may be absent.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class LanteVikBannerResponse(
    @Json(name = "id") val id: Long?,
    @Json(name = "end_date") val endDate: String?,
    @Json(name = "left_days_message") val leftDaysMessage: String?,
    @Json(name = "scheme") val scheme: String?,
)
