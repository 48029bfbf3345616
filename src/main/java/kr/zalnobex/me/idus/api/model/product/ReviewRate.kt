/*
 * Pairs a nullable review count with a nullable rate, under the JSON keys count and rate.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewRate(
    @Json(name = "count")
    val count: Int?,
    @Json(name = "rate")
    val rate: Float?)
