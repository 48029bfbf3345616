/*
 * Models a review submission; the order_id key carries a String into orderUuid, and rate is the
 * only non-nullable field.
 */
package kr.zalnobex.me.idus.v2.api.model.review.write

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WriteReviewRequest(
    @Json(name = "order_id") val orderUuid: String?,
    @Json(name = "rate") val rate: Float,
    @Json(name = "contents") val contents: String?,
    @Json(name = "images") val images: List<String>?
)
