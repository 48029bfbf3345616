package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so the adapter must call the defaults constructor whenever a key
 * is absent.
 */
@JsonClass(generateAdapter = true)
data class PopularQueryResponse(
    @field:Json(name = "state") val state: String? = null,
    @field:Json(name = "start") val start: String? = null,
    @field:Json(name = "end") val end: String? = null,
    @field:Json(name = "items") val searchWords: List<PopularQuery>? = null,
    @field:Json(name = "recommend") val recommend: RecommendQuery? = null
)
