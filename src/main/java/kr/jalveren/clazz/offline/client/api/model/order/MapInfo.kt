/*
 * Holds map coordinates plus three nullable link strings for map and navigation services, named by
 * their JSON keys.
 */
package kr.jalveren.clazz.offline.client.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapInfo(
    @Json(name = "x")
    val x: Double?,
    @Json(name = "y")
    val y: Double?,
    @Json(name = "kakao_map")
    val kakaoMap: String?,
    @Json(name = "naver_map")
    val naverMap: String?,
    @Json(name = "kakao_navi")
    val kakaoNavi: String?,
)
