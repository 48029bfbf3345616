/*
 * Holds three nullable integer point amounts mapped to the JSON keys available, used and have.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Point(
    @Json(name = "available") val available: Int?,
    @Json(name = "used") val used: Int?,
    @Json(name = "have") val have: Int?
)
