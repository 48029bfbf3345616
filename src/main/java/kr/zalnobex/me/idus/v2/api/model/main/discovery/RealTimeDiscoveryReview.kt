/*
 * Holds a review summary with rating, count and text, each nullable when its key is missing.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealTimeDiscoveryReview(
    @Json(name = "rate") val rate: Double?,
    @Json(name = "count") val count: Int?,
    @Json(name = "contents") val contents: String?
)
