/*
 * Carries one story entry read from JSON, with every property nullable so that an absent or null
 * key leaves it null. Each @Json name maps a snake_case key onto its property.
 */
package kr.zalnobex.me.idus.api.model.artist.story

import kr.zalnobex.me.idus.api.model.feed.ProductTag
import kr.zalnobex.me.idus.api.model.story.PrineLor.Artist
import un.Json
import un.JsonClass

/**
 * Serialized by PrineLorResponseJsonAdapter, which must list the same JSON names, for example
 * emo_total_count for empathyCount.
 */
@JsonClass(generateAdapter = true)
data class PrineLorResponse(
    @Json(name = "artist") val artist: Artist?,
    @Json(name = "comment") val comment: String?,
    @Json(name = "created") val created: Long?,
    @Json(name = "images") val images: List<String>?,
    @Json(name = "is_love") val isLove: Boolean?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "created_sns") val createdSns: String?,
    @Json(name = "comments_count") val commentsCount: Int?,
    @Json(name = "emo_total_count") val empathyCount: Int?,
    @Json(name = "is_empathy") val isEmpathy: Boolean?,
    @Json(name = "product_tags") val productTags: List<ProductTag>?
)
