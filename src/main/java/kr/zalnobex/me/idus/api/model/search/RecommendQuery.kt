package kr.zalnobex.me.idus.api.model.search

import json.Json
import json.JsonClass

/**
 * Both fields are nullable, so an empty object parses to a query with nulls.
 */
@JsonClass(generateAdapter = true)
data class RecommendQuery(
    @Json(name = "title") val title: String?,
    @Json(name = "keyword") val keyword: String?
)
