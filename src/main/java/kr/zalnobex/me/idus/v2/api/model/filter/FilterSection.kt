/*
 * A filter section with a label, section and group names, a select type and a validation result.
 * Its options come from the "items" key, and its FilterChildren is the type imported from
 * api.model.filter.
 */
package kr.zalnobex.me.idus.v2.api.model.filter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.filter.FilterChildren

@JsonClass(generateAdapter = true)
data class FilterSection(
    @Json(name = "label") val label: String?,
    @Json(name = "section") val section: String?,
    @Json(name = "group_section") val groupSection: String?,
    @Json(name = "select_type") val selectType: String?,
    @Json(name = "validated_result") val validatedResult: String?,
    @Json(name = "items") val children: List<FilterChildren>?
)
