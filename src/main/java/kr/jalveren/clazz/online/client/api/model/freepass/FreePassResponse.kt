package kr.jalveren.clazz.online.client.api.model.freepass

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 프리패스
 * @property id 프리패스 고유 ID
 * @property startDate 프리패스 시작 날짜
 * @property endDate 프리패스 종료 날짜
 */
@JsonClass(generateAdapter = true)
data class FreePassResponse(
    @Json(name = "id") val id:Int?,
    @Json(name = "start_date") val startDate: String?,
    @Json(name = "end_date") val endDate: String?,
)
