/*
 * Describes one sort choice as read from JSON: its label, query string, description, selected flag
 * and an extra FilterExtraQuery, all nullable.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SortList(
    @Json(name = "label") val label: String?,
    @Json(name = "query") val query: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "selected") val isSelected: Boolean?,
    @Json(name = "extra") val extraQuery: FilterExtraQuery?
)
