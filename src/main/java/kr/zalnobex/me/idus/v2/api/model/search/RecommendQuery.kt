package kr.zalnobex.me.idus.v2.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendQuery(
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "keyword") val keyword: String?
)
