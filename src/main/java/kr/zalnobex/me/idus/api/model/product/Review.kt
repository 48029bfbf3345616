/*
 * Review summary with text contents, a count, a numeric rate and a rate label. Each is nullable,
 * so any of them may be absent from the JSON.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class Review(
    @Json(name = "contents")
    val contents: String?,
    @Json(name = "count")
    val count: Int?,
    @Json(name = "rate")
    val rate: Float?,
    @Json(name = "rate_label")
    val rateLabel: String?
)
