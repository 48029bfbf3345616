/*
 * Holds one real-time home section as decoded from JSON, with every property nullable so absent
 * keys stay null.
 */
package kr.zalnobex.me.idus.api.model.main

import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import moshi.Json
import moshi.JsonClass

/**
 * The JSON key refreshed_at_formatted lands in lastUpdatedTime.
 */
@JsonClass(generateAdapter = true)
data class HomeRealTimeResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "unit_header") val unitHeader: UnitHeader?,
    @Json(name = "type") val type: String?,
    @Json(name = "is_show_more") val isShowMore: Boolean?,
    @Json(name = "products") val products: List<RealTimeProductResponse>?,
    @Json(name = "refreshed_at_formatted") val lastUpdatedTime: String?
)
