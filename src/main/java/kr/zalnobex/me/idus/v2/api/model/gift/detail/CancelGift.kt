/*
 * Model of a gift shown in a cancellation view: state, a TextBadge, the product's name, image and
 * price as strings, and the artist name. Every field is nullable and keyed by its snake_case JSON
 * name.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kr.jalveren.iduscommon.v2.api.model.badge.TextBadge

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
