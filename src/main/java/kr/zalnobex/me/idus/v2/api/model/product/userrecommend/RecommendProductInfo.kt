/*
 * One product entry read from keys uuid, name, thumbnail_image_url, ad_type and artist_id; only
 * uuid is non-null, so objects without it are rejected.
 */
package kr.zalnobex.me.idus.v2.api.model.product.userrecommend

import rf.Json
import rf.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendProductInfo(
    @field:Json(name = "uuid")
    val uuid: String,
    @field:Json(name = "name")
    val productName: String?,
    @field:Json(name = "thumbnail_image_url")
    val imageUrl: String?,
    @field:Json(name = "ad_type")
    val adType: String?,
    @field:Json(name = "artist_id")
    val artistId: String?
)
