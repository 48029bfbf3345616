/*
 * Describes one product entry; uuid is its only non-null property, so its adapter fails when uuid
 * is missing or null.
 */
package kr.zalnobex.me.idus.api.model.product.userrecommend

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendProductInfo(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val productName: String?,
    @Json(name = "thumbnail_image_url") val imageUrl: String?,
    @Json(name = "ad_type") val adType: String?,
    @Json(name = "artist_id") val artistId: String?
)
