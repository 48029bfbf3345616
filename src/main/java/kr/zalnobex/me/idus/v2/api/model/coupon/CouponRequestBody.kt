/*
 * Request body sending an integer id array under key "id".
 */
package kr.zalnobex.me.idus.v2.api.model.coupon

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class CouponRequestBody(
    @Json(name = "id") val id: IntArray
)
