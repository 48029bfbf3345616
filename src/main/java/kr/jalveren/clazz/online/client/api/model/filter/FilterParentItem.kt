/*
 * Top-level filter entry holding a button type, a label, child filter nodes and a section. Its
 * Kotlin property names differ from the JSON keys: buttonType maps to "type" and children to
 * "items".
 */
package kr.jalveren.clazz.online.client.api.model.filter

import kr.jalveren.clazz.online.client.api.enums.FilterButtonType
import kr.jalveren.clazz.online.client.api.enums.FilterSectionType
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterParentItem(
    @Json(name = "type")
    val buttonType: FilterButtonType?,
    @Json(name = "label")
    val label: String?,
    @Json(name = "items")
    val children: List<FilterChildItem>?,
    @Json(name = "section")
    val section: FilterSectionType?,
)
