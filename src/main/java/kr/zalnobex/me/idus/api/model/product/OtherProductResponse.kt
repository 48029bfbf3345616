/*
 * Holds one other product from JSON: its uuid, main image, product name and artist name, any of
 * them null.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class OtherProductResponse(
    @Json(name = "uuid") val productUuid: String?,
    @Json(name = "main_image") val mainImg: String?,
    @Json(name = "product_name") val productName: String?,
    @Json(name = "artistname") val artistName: String?,
)
