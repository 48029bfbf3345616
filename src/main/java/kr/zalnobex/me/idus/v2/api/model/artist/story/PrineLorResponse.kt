/*
 * Holds one story entry's author, text, images, creation time, reaction flags and counts, and
 * tagged products as sent in JSON. Every property is nullable, so absent keys simply stay null.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.story

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kr.zalnobex.me.idus.v2.api.model.feed.ProductTag
import kr.zalnobex.me.idus.v2.api.model.story.PrineLor.Artist

/**
 * The JSON key emo_total_count is mapped to empathyCount, so code reading the raw JSON and code
 * using this class see different names for that count.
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
