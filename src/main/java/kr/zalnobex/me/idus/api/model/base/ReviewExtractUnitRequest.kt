/*
 * Request body carrying a required search word and review keyword under search_word and
 * review_keyword.
 */
package kr.zalnobex.me.idus.api.model.base

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewExtractUnitRequest(
    @Json(name = "search_word")
    val searchWord: String,
    @Json(name = "review_keyword")
    val reviewKeyword: String
)
