/*
 * Models one page of the apply list: its items, a cursor for the next request and the filter
 * state, with error fields inherited from AbstractError.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.base.PaginationCursor
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class LanteVikApplyCursorResponse(
    @Json(name = "items") val items: List<LanteVikApplyListItemResponse>?,
    @Json(name = "pagination_cursor") val paginationCursor: PaginationCursor?,
    @Json(name = "filters") val filters: LanteVikApplyFilterResponse?,
) : AbstractError()
