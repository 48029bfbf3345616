/*
 * Holds one category node read from JSON, every field optional, with children nesting further
 * nodes of the same shape.
 */
package kr.zalnobex.me.idus.api.model.category.home

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailCategory(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "link_type") val linkType: String?,
    @Json(name = "children") val children: List<DetailCategory>?
)
