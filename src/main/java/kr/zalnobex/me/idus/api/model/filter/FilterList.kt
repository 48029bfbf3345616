/*
 * Groups two nullable lists: section_summaries maps to tabGroup and sections to section, both
 * using types from the v2 filter package.
 */
package kr.zalnobex.me.idus.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.filter.FilterSection
import kr.zalnobex.me.idus.v2.api.model.filter.FilterTabGroup

@JsonClass(generateAdapter = true)
data class FilterList(
    @Json(name = "section_summaries") val tabGroup: List<FilterTabGroup>?,
    @Json(name = "sections") val section: List<FilterSection>?
)
