/*
 * Carries one coupon reward: a Long id, a Double discount, and a deadline given both as a day
 * count and as a raw date string.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanteVikRewardResponse(
    @Json(name = "coupon_id") val couponId: Long?,
    @Json(name = "coupon_name") val couponName: String?,
    @Json(name = "discount_amount") val discountAmount: Double?,
    @Json(name = "deadline_days") val deadlineDays: Int?,
    @Json(name = "deadline_date") val deadlineDate: String?
)
