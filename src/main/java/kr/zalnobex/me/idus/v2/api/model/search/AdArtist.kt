/*
 * Holds one advertised artist entry decoded from search JSON, each property bound to a snake_case
 * key by its Json annotation. Only artistId is non-null, so an entry without an id cannot be
 * built.
 */
package kr.zalnobex.me.idus.v2.api.model.search

import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class AdArtist(
    @Json(name = "id") val artistId: String,
    @Json(name = "uuid") val artistUuid: String?,
    @Json(name = "bidding_id") val biddingId: String?,
    @Json(name = "name") val artistName: String?,
    @Json(name = "profile_image_url") val profileImageUrl: String?,
    @Json(name = "rating") val reviewRate: Float?,
    @Json(name = "review_count") val reviewCount: Int?,
    @Json(name = "introduce") val artistComment: String?,
    @Json(name = "product_image_urls") val productImageUrlList: List<String>?,
    @Json(name = "thumbnail_badge") val thumbnailBadge: ThumbNailBadge?
)
