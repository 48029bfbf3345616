/*
 * Describes one photo review as it arrives in JSON. Every property is nullable, so a missing or
 * null key still yields an instance, and each @Json name maps a snake_case key to its property.
 */
package kr.zalnobex.me.idus.api.model.review.photo

import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.review.ReviewTag
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoReview(
    @Json(name = "id") val reviewId: Long?,
    @Json(name = "uuid") val reviewUuid: String?,
    @Json(name = "type") val reviewType: String?,
    @Json(name = "rate") val rate: Float?,
    @Json(name = "contents") val contents: String?,
    @Json(name = "created_date") val createdDate: String?,
    @Json(name = "review_image_url") val reviewImageUrl: String?,
    @Json(name = "thumb_image_url") val reviewThumbnailUrl: String?,
    @Json(name = "writer_name") val writerName: String?,
    @Json(name = "writer_image_url") val writerImageUrl: String?,
    @Json(name = "meta_badges") val badges: List<Badge>?,
    @Json(name = "review_tag") val reviewTag: ReviewTag?,
    @Json(name = "disclosure_message") val disclosureMessage: String?
)
