package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.search.RecommendQuery

/**
 * The recommended query shown as the search placeholder.
 */
@JsonClass(generateAdapter = true)
data class RecommendQueryResponse(
    @Json(name = "recommend") val recommendQuery: RecommendQuery?
)
