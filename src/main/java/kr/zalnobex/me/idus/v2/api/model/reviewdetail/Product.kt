/*
 * Immutable record of a product's main image URL, name and uuid, each nullable and bound to
 * snake_case JSON keys.
 */
package kr.zalnobex.me.idus.v2.api.model.reviewdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "main_image_url")
    val mainImageUrl: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "uuid")
    val uuid: String?
)
