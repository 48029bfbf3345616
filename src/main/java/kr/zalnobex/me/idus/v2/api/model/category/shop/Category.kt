/*
 * Holds a category's id and name, both nullable and read from keys of the same name.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?
)
