/*
 * Holds a page of point history from JSON: type filters, point items, a period message and a
 * pagination cursor, plus error fields inherited from AbstractError.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sideMenu

import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointHistory(
  @Json(name = "filter") val filters: List<PointTypeFilter>?,
  @Json(name = "items") val items: List<PointItem>?,
  @Json(name = "period_message") val periodMessage: String?,
  @Json(name = "pagination_cursor") val paginationCursor: PaginationCursor?
) : AbstractError()
