package kr.jalveren.clazz.offline.client.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with no default, so absent keys become null.
 */
@JsonClass(generateAdapter = true)
data class RefundInfo(
    @Json(name = "origin_price") val originPrice: Double?,
    @Json(name = "support_price") val supportPrice: Double?,
    @Json(name = "cancel_rate") val cancelRate: Int?,
    @Json(name = "cancel_price") val cancelPrice: Double?,
    @Json(name = "total_cancel_price") val totalCancelPrice: Double?
)
