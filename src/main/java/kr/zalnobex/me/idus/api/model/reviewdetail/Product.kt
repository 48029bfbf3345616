/*
 * Holds the product summary nested in a review detail: image URL, name and uuid, each possibly
 * null.
 */
package kr.zalnobex.me.idus.api.model.reviewdetail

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
