/*
 * Carries one order's uuid, status and prepare status for the background log; the @Json names set
 * the snake_case keys.
 */
package kr.zalnobex.me.idus.v2.presentation.order.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrdersBgLogInfo(
    @Json(name = "order_uuid") val orderUuid: String?,
    @Json(name = "order_status") val orderStatus: String?,
    @Json(name = "order_prepare_status") val orderPrepareStatus: String?
)
