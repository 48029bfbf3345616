/*
 * Carries another product's uuid, main image, name and artist name, each nullable, mapped from the
 * JSON keys shown.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtherProductResponse(
    @Json(name = "uuid")
    val productUuid: String?,
    @Json(name = "main_image")
    val mainImg: String?,
    @Json(name = "product_name")
    val productName: String?,
    @Json(name = "artistname")
    val artistName: String?
)
