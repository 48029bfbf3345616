/*
 * Holds a gift's state, TextBadge, and product name, image, price and artist name as nullable
 * values, with the price kept as a String.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.badge.TextBadge

@JsonClass(generateAdapter = true)
data class CancelGift(
    @Json(name = "state")
    val state: String?,
    @Json(name = "badge")
    val badge: TextBadge?,
    @Json(name = "product_name")
    val productName: String?,
    @Json(name = "product_image")
    val productImage: String?,
    @Json(name = "product_price")
    val productPrice: String?,
    @Json(name = "artist_name")
    val artistName: String?,
)
