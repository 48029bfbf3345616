package kr.zalnobex.me.idus.legacy.data.api.data.base

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Paged list response; both fields are nullable with no defaults, so a missing key simply yields
 * null.
 */
@JsonClass(generateAdapter = true)
data class LegacyListModel<MODEL>(
    @field:Json(name = "items")
    val items: List<MODEL>?,
    @field:Json(name = "paging")
    val paging: TimebasePaging?
) : AbstractLegacyError()
