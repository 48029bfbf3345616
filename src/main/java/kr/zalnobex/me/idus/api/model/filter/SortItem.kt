package kr.zalnobex.me.idus.api.model.filter

import json.Json
import json.JsonClass

/**
 * Every field is nullable; the "extra" key holds a nested FilterExtraQuery object.
 */
@JsonClass(generateAdapter = true)
data class SortItem(
    @Json(name = "label") val label: String?,
    @Json(name = "query") val query: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "selected") val isSelected: Boolean?,
    @Json(name = "extra") val extraQuery: FilterExtraQuery?,
    @Json(name = "log_object") val logObject: String?,
)
