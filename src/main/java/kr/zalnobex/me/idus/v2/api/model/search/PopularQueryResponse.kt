/*
 * Holds a popular-search response: state, start and end strings, the "items" list read into
 * searchWords, and a recommendation. Every property defaults to null.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class PopularQueryResponse(
    @field:f_2(name = "state") val state: String? = null,
    @field:f_2(name = "start") val start: String? = null,
    @field:f_2(name = "end") val end: String? = null,
    @field:f_2(name = "items") val searchWords: List<PopularQuery>? = null,
    @field:f_2(name = "recommend") val recommend: RecommendQuery? = null
)
