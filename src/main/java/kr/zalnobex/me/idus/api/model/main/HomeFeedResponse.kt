package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader

@JsonClass(generateAdapter = true)
data class HomeFeedResponse(
    @field:Json(name = "unit_header")
    val unitHeader: UnitHeader?,
    @field:Json(name = "items")
    val items: List<FeedProductItem?>?,
    @field:Json(name = "pagination_cursor")
    val paginationCursor: PaginationCursor?,
)
