/*
 * Holds a nullable review count and rating, mapped from the count and rate keys.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewRate(
        @Json(name = "count") val count: Int?,
        @Json(name = "rate") val rate: Float?
)
