package kr.zalnobex.me.idus.v2.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "uuid" fills couponSentUuid.
 */
@JsonClass(generateAdapter = true)
data class SentCoupon(
    @field:Json(name = "uuid")
    val couponSentUuid: String?
)
