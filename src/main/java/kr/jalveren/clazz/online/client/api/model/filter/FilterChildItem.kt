/*
 * Node of a filter tree: a query and label, plus nested child nodes under "items".
 */
package kr.jalveren.clazz.online.client.api.model.filter

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterChildItem(
    @Json(name = "query")
    val query: String?,
    @Json(name = "label")
    val label: String?,
    @Json(name = "items")
    val children: List<FilterChildItem>?,
)
