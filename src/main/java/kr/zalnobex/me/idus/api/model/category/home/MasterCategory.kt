/*
 * Holds one top-level category read from JSON: an id, a display name, an image, a new-flag and
 * nested detail categories, all optional.
 */
package kr.zalnobex.me.idus.api.model.category.home

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MasterCategory(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "is_new") val isNew: Boolean?,
    @Json(name = "categories") val categories: List<DetailCategory>?
)
