package kr.zalnobex.me.idus.api.model.search.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The sections of the search home, in display order, with the log property sent with them.
 */
@JsonClass(generateAdapter = true)
data class SearchHomeUnitItem(
    @Json(name = "unit") val units: List<SearchHomeUnit>?,
    @Json(name = "log_property") val logProperty: String?
)
