/*
 * Holds the object decoded under a product's review key, with nullable text, count, rate and
 * label.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
