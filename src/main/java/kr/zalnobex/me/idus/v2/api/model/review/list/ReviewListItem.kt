/*
 * Describes one review in a review list as delivered by the API: identifiers, rating, image list,
 * text, writer details, like state, badges and order description. No property has a default, so
 * the adapter must pass every value, using null for keys missing from the JSON.
 */
package kr.zalnobex.me.idus.v2.api.model.review.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import kr.zalnobex.me.idus.v2.api.model.product.Badge

@JsonClass(generateAdapter = true)
data class ReviewListItem(
    @Json(name = "id")
    val reviewId: Long?,
    @Json(name = "uuid")
    val reviewUuid: String?,
    @Json(name = "rate")
    val rate: Float?,
    @Json(name = "review_images")
    val reviewImages: List<String>?,

    @Json(name = "contents")
    val contents: String?,
    @Json(name = "created_date")
    val createdDate: String?,

    @Json(name = "writer_name")
    val writerName: String?,
    @Json(name = "writer_image_url")
    val writerImageUrl: String?,
    @Json(name = "is_like")
    val isLike: Boolean?,
    @Json(name = "like_count")
    val likeCount: Int?,
    @Json(name = "badges")
    val badges: List<Badge>?,
    @Json(name = "order_desc")
    val orderDescription: List<DecoratedString>?
)
