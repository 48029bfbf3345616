/*
 * Carries one filter entry of a review list response, mapping JSON keys value, text, item_count
 * and selected; every field may be null.
 */
package kr.zalnobex.me.idus.v2.api.model.review.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewListFilter(
    @Json(name = "value")
    val value: String?,
    @Json(name = "text")
    val label: String?,
    @Json(name = "item_count")
    val count: Int?,
    @Json(name = "selected")
    val selected: Boolean?
)
