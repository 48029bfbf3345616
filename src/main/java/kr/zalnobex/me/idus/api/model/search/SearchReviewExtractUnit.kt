/*
 * Holds the review-extract block of a search result: title and information as nullable
 * DecoratedString lists.
 */
package kr.zalnobex.me.idus.api.model.search

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchReviewExtractUnit(
    @Json(name = "title")
    val title: List<DecoratedString>?,
    @Json(name = "information")
    val information: List<DecoratedString>?,
)
