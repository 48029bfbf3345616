/*
 * Keyword ranking row in which rank and diff_rank are nullable Ints, so missing or null values
 * still parse.
 */
package kr.zalnobex.me.idus.api.model.search.main

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class KeywordRank(
    @Json(name = "rank") val rank: Int?,
    @Json(name = "diff_rank") val diffRank: Int?,
    @Json(name = "keyword") val keyword: String?
)
