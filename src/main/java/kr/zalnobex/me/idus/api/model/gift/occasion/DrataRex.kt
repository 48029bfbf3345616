/*
 * Holds a gift theme's id, title and product image URLs, each nullable, as read from JSON.
 */
package kr.zalnobex.me.idus.api.model.gift.occasion

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class DrataRex(
    @Json(name = "id") val themeId: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "product_images") val imageUrls: List<String>?
)
