/*
 * Pairs a nullable Artist with a nullable list of Product, read from the JSON keys artist and
 * product.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import un.Json
import un.JsonClass
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.Artist
import kr.zalnobex.me.idus.v2.api.model.gift.checkout.Product

@JsonClass(generateAdapter = true)
data class OrderInformation(
    @Json(name = "artist") val artist: Artist?,
    @Json(name = "product") val product: List<Product>?
)
