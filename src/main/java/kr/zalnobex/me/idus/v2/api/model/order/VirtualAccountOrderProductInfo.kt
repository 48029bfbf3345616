/*
 * Describes one product in a virtual-account list entry: its name, its artist's name and an image
 * string.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualAccountOrderProductInfo(
    @Json(name = "product_name") val productName: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "product_image") val image: String?
)
