/*
 * Three nullable Float point values from point_available, point_tobe_add and point_tobe_expire.
 * None has a default, so all must be passed.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointDashBoard(
    @Json(name = "point_available")
    val pointAvailable: Float?,
    @Json(name = "point_tobe_add")
    val pointTobeAdd: Float?,
    @Json(name = "point_tobe_expire")
    val pointTobeExpire: Float?
)
