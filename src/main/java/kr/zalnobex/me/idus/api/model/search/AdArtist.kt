/*
 * Holds one promoted artist from a search ad. Each property maps to the snake_case JSON key in its
 * annotation, and artistId is the only property that can never be null.
 */
package kr.zalnobex.me.idus.api.model.search

import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge
import un.Json
import un.JsonClass

/**
 * Parsing fails if "id" is missing or null. Any other key may be absent or null and then leaves
 * its property null.
 */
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
