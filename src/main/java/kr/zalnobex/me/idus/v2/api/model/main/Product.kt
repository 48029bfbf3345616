/*
 * Maps product JSON keys such as thumb_image_url and price_sale onto nullable properties with no
 * defaults, so any missing key yields null.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Property names can differ from the wire names; for example, imageUrl is read from
 * thumb_image_url.
 */
@JsonClass(generateAdapter = true)
data class Product(
        @Json(name = "uuid") val uuid: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "thumb_image_url") val imageUrl: String?,
        @Json(name = "sale_rate") val saleRate: Int?,
        @Json(name = "price_sale") val priceSale: Float?,
        @Json(name = "price_origin") val priceOrigin: Float?,
        @Json(name = "is_favorite") val isFavorite: Boolean?,
        @Json(name = "ad_id") val adId: Int?,
        @Json(name = "artist_name") val artistName: String?,
        @Json(name = "artist_id") val artistId: String?,
        @Json(name = "ad_type") val adType: String?,
        @Json(name = "log_property") val logProperty: String?
)
