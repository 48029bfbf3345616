/*
 * Holds a category's id and name, both optional strings read from JSON.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?
)
