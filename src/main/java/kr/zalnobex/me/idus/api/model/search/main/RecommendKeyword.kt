package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A keyword recommended on the search home.
 */
@JsonClass(generateAdapter = true)
data class RecommendKeyword(
    @Json(name = "keyword") val keyword: String? = null
)
