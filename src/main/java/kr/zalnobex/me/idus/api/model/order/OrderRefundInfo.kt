package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * created is kept as the raw string and is not parsed into a date here. Both fields may be null.
 */
@JsonClass(generateAdapter = true)
data class OrderRefundInfo(
    @Json(name = "created") val created: String?,
    @Json(name = "refund_total_paid") val refundTotalPaid: Long?,
)
