/*
 * Holds a list response: nullable "items" and "paging", plus the inherited legacy state, message
 * and error fields.
 */
package kr.jalveren.iduscommon.improvement.api.data.base

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.TimebasePaging
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError

/**
 * Data-class equals, hashCode and copy cover only items and paging, not the inherited fields.
 */
@JsonClass(generateAdapter = true)
data class LegacyListModel<MODEL>(
    @Json(name = "items")
    val items: List<MODEL>?,
    @Json(name = "paging")
    val paging: TimebasePaging?,
) : AbstractLegacyError()
