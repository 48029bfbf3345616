package kr.jalveren.clazz.offline.client.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable with no default, so any missing key simply becomes null.
 */
@JsonClass(generateAdapter = true)
data class PaymentInfo(
    @Json(name = "how_to") val howTo: String?,
    @Json(name = "origin_price") val originPrice: Double?,
    @Json(name = "coupon_price") val couponPrice: Double?,
    @Json(name = "support_price") val supportPrice: Double?,
    @Json(name = "payment_price") val paymentPrice: Double?,
    @Json(name = "use_point") val usePoint: Int?,
    @Json(name = "add_point") val addPoint: Int?
)
