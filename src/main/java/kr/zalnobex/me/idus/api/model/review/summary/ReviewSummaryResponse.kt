/*
 * Carries a review summary read from JSON: a nullable list of DecoratedString under "title" and a
 * nullable string under "review_summary".
 */
package kr.zalnobex.me.idus.api.model.review.summary

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.DecoratedString

@JsonClass(generateAdapter = true)
data class ReviewSummaryResponse(
    @Json(name = "title")
    val title: List<DecoratedString>?,
    @Json(name = "review_summary")
    val reviewSummary: String?
)
