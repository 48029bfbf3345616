/*
 * Top-level filter data: tab groups under "groups" and sections under "sections", each list
 * nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterList(
    @Json(name = "groups") val tabGroup: List<FilterTabGroup>?,
    @Json(name = "sections") val section: List<FilterSection>?
)
