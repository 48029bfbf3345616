/*
 * Recommendation entry with a title and a keyword, both nullable strings.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class RecommendQuery(
    @field:f_2(name = "title") val title: String?,
    @field:f_2(name = "keyword") val keyword: String?
)
