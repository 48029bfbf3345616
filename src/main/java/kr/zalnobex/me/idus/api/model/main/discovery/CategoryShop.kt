/*
 * Holds a shop entry read from JSON: a string id, a title as a list of DecoratedString values, and
 * the thumbnail_image_url key stored as imageUrl.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryShop(
    @Json(name = "id") val id: String?,
    @Json(name = "title") val title: List<DecoratedString>?,
    @Json(name = "thumbnail_image_url") val imageUrl: String?,
    @Json(name = "link_label") val linkLabel: String?,
)
