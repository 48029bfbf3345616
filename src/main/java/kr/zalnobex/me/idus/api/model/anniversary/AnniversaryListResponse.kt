package kr.zalnobex.me.idus.api.model.anniversary

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Inherits error fields from AbstractError, so the same body carries either a page of items or an
 * error.
 */
@JsonClass(generateAdapter = true)
data class AnniversaryListResponse(
    @Json(name = "items")
    val items: List<AnniversaryItem>?,

    @Json(name = "pagination_cursor")
    val pagination: AnniversaryPagination?,
) : AbstractError()
