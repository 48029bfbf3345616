/*
 * Holds three optional integer counts read from the keys available, used and have.
 */
package kr.zalnobex.me.idus.v2.api.model.checkout

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class Point(
    @Json(name = "available") val available: Int?,
    @Json(name = "used") val used: Int?,
    @Json(name = "have") val have: Int?
)
