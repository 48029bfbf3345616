package kr.zalnobex.me.idus.presentation.order.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Three nullable strings keyed by snake_case JSON names.
 */
@JsonClass(generateAdapter = true)
data class OrdersBgLogInfo(
    @Json(name = "order_uuid")
    val orderUuid: String?,
    @Json(name = "order_status")
    val orderStatus: String?,
    @Json(name = "order_prepare_status")
    val orderPrepareStatus: String?
)
