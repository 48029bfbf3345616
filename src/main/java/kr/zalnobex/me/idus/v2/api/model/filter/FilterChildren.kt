/*
 * One filter option with a label, query, view type, selected flag and extra query; children nests
 * more options of the same type, forming a tree.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterChildren(
    @Json(name = "label") val label: String?,
    @Json(name = "query") val query: String?,
    @Json(name = "view_type") val viewType: String?,
    @Json(name = "selected") val isSelected: Boolean?,
    @Json(name = "extra") val extraQuery: FilterExtraQuery?,
    @Json(name = "children") val children: List<FilterChildren>?
)
