/*
 * One entry of VIP history from JSON, with a required integer id and every other field optional.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VipHistoryResponse(
    @Json(name = "discount_charge") val discountCharge: Int?,
    @Json(name = "id") val id: Int,
    @Json(name = "start_date") val startDate: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "is_termination") val isTermination: Boolean?
)
