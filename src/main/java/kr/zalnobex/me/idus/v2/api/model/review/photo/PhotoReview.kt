/*
 * Holds one photo review as read from the API, with every property nullable so that missing JSON
 * keys become nulls; the Json annotations map the snake_case keys to these properties, and Moshi
 * finds PhotoReviewJsonAdapter by this class's name.
 */
package kr.zalnobex.me.idus.v2.api.model.review.photo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.Badge
import kr.zalnobex.me.idus.api.model.review.ReviewTag

/**
 * Only reviewTag has a default, so Kotlin callers may leave it out; the adapter still passes it
 * explicitly.
 */
@JsonClass(generateAdapter = true)
data class PhotoReview(
  @Json(name = "id") val reviewId: Long?,
  @Json(name = "uuid") val reviewUuid: String?,
  @Json(name = "rate") val rate: Float?,
  @Json(name = "contents") val contents: String?,
  @Json(name = "created_date") val createdDate: String?,
  @Json(name = "review_image_url") val reviewImageUrl: String?,
  @Json(name = "thumb_image_url") val reviewThumbnailUrl: String?,
  @Json(name = "writer_name") val writerName: String?,
  @Json(name = "writer_image_url") val writerImageUrl: String?,
  @Json(name = "badges") val badges: List<Badge>?,
  @Json(name = "review_tag") val reviewTag: ReviewTag? = null
) {
  /** The review's id as the photo review detail pager compares pages: its uuid. */
  val id: String?
    get() = reviewUuid
}
