/*
 * Holds one real-time discovery product as read from JSON, with every property nullable so that a
 * missing key still yields an object.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge

@JsonClass(generateAdapter = true)
data class RealTimeDiscoveryProductResponse(
    @Json(name = "id") val id: String?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "thumb_image_url") val thumbImageUrl: String?,
    @Json(name = "is_favorite") val isFavorite: Boolean?,
    @Json(name = "artist_name") val artistName: String?,
    @Json(name = "social_proof_badge") val socialProofBadge: List<DecoratedString>?,
    @Json(name = "review") val review: RealTimeDiscoveryReview?,
    @Json(name = "thumbnail_badge") val thumbnailBadge: ThumbNailBadge?,
    @Json(name = "log_property") val logProperty: String?
)
