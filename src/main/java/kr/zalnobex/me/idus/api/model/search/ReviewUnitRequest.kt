/*
 * Models nullable search_word and review_keyword strings, exposed as searchWord and reviewKeyword.
 */
package kr.zalnobex.me.idus.api.model.search

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewUnitRequest(
    @Json(name = "search_word") val searchWord: String?,
    @Json(name = "review_keyword") val reviewKeyword: String?
)
