/*
 * Holds one product of a bundle discount: its UUID, price and image URL, all as nullable strings.
 */
package kr.zalnobex.me.idus.api.model.artist.bundle

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BundleDiscountProduct(
    @Json(name = "product_uuid") val productUuid: String?,
    @Json(name = "price") val price: String?,
    @Json(name = "image") val imageUrl: String?
)
