/*
 * Holds an artist's optional name and a required integer delivery style, both read from JSON.
 */
package kr.zalnobex.me.idus.api.model.gift.checkout

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Artist(
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "delivery_style") val deliveryStyle: Int
)
