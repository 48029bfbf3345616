/*
 * Holds one sort option read from JSON. The JSON keys "selected" and "extra" map to isSelected and
 * extraQuery, and every field is nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.filter.FilterExtraQuery

@JsonClass(generateAdapter = true)
data class SortList(
    @Json(name = "label")
    val label: String?,
    @Json(name = "query")
    val query: String?,
    @Json(name = "selected")
    val isSelected: Boolean?,
    @Json(name = "extra")
    val extraQuery: FilterExtraQuery?
)
