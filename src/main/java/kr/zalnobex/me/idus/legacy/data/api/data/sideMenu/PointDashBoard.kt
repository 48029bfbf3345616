/*
 * Holds three nullable point amounts read from JSON as floats; any key absent from the input stays
 * null.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sideMenu

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointDashBoard(
  @Json(name = "point_available") val pointAvailable: Float?,
  @Json(name = "point_tobe_add") val pointTobeAdd: Float?,
  @Json(name = "point_tobe_expire") val pointTobeExpire: Float?
)
