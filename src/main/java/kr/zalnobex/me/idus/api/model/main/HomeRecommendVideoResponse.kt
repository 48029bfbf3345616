/*
 * Holds a recommended-video home section: an optional unit header and an optional single video
 * item.
 */
package kr.zalnobex.me.idus.api.model.main

import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeRecommendVideoResponse(
    @Json(name = "unit_header") val unitHeader: UnitHeader?,
    @Json(name = "item") val item: VideoItemResponse?
)
