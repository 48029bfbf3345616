/*
 * Holds one page of a home feed: a unit header, a list of feed product items and a pagination
 * cursor, each nullable and without a default.
 */
package kr.zalnobex.me.idus.api.model.main

import json.JsonModel
import json.JsonName
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.api.model.header.unit.UnitHeader

@JsonModel(generateAdapter = true)
data class HomeFeedResponse(
    @field:JsonName(name = "unit_header")
    val unitHeader: UnitHeader?,
    @field:JsonName(name = "items")
    val items: List<FeedProductItem?>?,
    @field:JsonName(name = "pagination_cursor")
    val paginationCursor: PaginationCursor?,
)
