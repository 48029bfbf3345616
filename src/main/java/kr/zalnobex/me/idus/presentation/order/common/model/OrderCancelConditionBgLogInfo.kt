package kr.zalnobex.me.idus.presentation.order.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON keys are snake_case via the name mapping, and both fields may be null.
 */
@JsonClass(generateAdapter = true)
data class OrderCancelConditionBgLogInfo(
    @Json(name = "artist_uuid")
    val artistUuid: String?,
    @Json(name = "min_order_price")
    val threshold: Double?
)
