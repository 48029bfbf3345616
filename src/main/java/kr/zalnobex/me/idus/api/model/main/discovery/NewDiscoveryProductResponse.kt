/*
 * Holds one product entry for discovery, including artist details, review figures, a thumbnail
 * badge, a list of new-artist decorated strings and a log_property string. Every property is
 * nullable.
 */
package kr.zalnobex.me.idus.api.model.main.discovery

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.v2.api.model.product.ThumbNailBadge
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class NewDiscoveryProductResponse(
        @Json(name = "id") val id: String?,
        @Json(name = "uuid") val uuid: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "thumb_image_url") val thumbImageUrl: String?,
        @Json(name = "is_favorite") val isFavorite: Boolean?,
        @Json(name = "artist_uuid") val artistUuid: String?,
        @Json(name = "artist_id") val artistId: String?,
        @Json(name = "artist_name") val artistName: String?,
        @Json(name = "artist_image") val artistImage: String?,
        @Json(name = "artist_review_count") val lanbeTecCount: Int?,
        @Json(name = "artist_review_rate") val lanbeTecRate: Double?,
        @Json(name = "thumbnail_badge") val thumbnailBadge: ThumbNailBadge?,
        @Json(name = "new_artist_badge") val newArtistBadge: List<DecoratedString>?,
        @Json(name = "log_property") val logProperty: String?
)
