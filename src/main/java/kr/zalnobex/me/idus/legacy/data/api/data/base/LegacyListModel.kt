/*
 * Generic list response pairing an optional item list with optional time-based paging, inheriting
 * state, message and error fields from AbstractLegacyError.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.base

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class LegacyListModel<MODEL>(
    @field:Json(name = "items")
    val items: List<MODEL>?,
    @field:Json(name = "paging")
    val paging: TimebasePaging?
) : AbstractLegacyError()
