/*
 * Immutable model of one review as read from JSON: its ids, text, date string, images, status
 * flags, chosen options, rating, likes, and the nested product, writer and badge data.
 */
package kr.zalnobex.me.idus.v2.api.model.reviewdetail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.reviewdetail.Product

/**
 * The JSON key id maps to reviewId, while uuid stays a separate string. Every field is nullable,
 * so a key that is absent or null leaves its field null.
 */
@JsonClass(generateAdapter = true)
data class ReviewDetail(
    @Json(name = "id")
    val reviewId: Long?,
    @Json(name = "artist_uuid")
    val artistUuid: String?,
    @Json(name = "contents")
    val contents: String?,
    @Json(name = "created_date")
    val createdDate: String?,
    @Json(name = "images")
    val images: List<String>?,
    @Json(name = "is_block")
    val isBlock: Boolean?,
    @Json(name = "is_deleted")
    val isDeleted: Boolean?,
    @Json(name = "is_editable")
    val isEditable: Boolean?,
    @Json(name = "option")
    val option: String?,
    @Json(name = "options")
    val options: List<List<String>>?,
    @Json(name = "order_uuid")
    val orderUuid: String?,
    @Json(name = "product")
    val product: Product?,
    @Json(name = "rate")
    val rate: Float?,
    @Json(name = "uuid")
    val uuid: String?,
    @Json(name = "writer")
    val writer: Writer?,
    @Json(name = "badges")
    val badges: List<Badge>?,
    @Json(name = "is_like")
    val isLike: Boolean?,
    @Json(name = "like_count")
    val likeCount: Int?
)
