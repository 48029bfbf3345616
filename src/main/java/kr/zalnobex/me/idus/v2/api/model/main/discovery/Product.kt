/*
 * Carries a product summary from discovery JSON: uuid, image, favorite flag, artist uuid, name and
 * image, thumbnail badge and log property, all nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge

/**
 * The thumb_image_url key is exposed here as imageUrl, unlike thumbImageUrl in
 * NewDiscoveryProductResponse.
 */
@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "thumb_image_url") val imageUrl: String?,
    @Json(name = "is_favorite") val isFavorite: Boolean?,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "artist_image") val artistImage: String?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "thumbnail_badge") val thumbNailBadge: ThumbNailBadge?,
    @Json(name = "log_property") val logProperty: String?,
)
