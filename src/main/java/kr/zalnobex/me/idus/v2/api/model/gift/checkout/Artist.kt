/*
 * Checkout artist entry: the name may be absent or null, but deliveryStyle must be an integer.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Artist(
    @Json(name = "artist_name")
    val artistName: String?,
    @Json(name = "delivery_style")
    val deliveryStyle: Int
)
