/*
 * Holds one page of photo reviews: the review items, a total image count and pagination data. It
 * also carries the error fields inherited from AbstractError, which its generated adapter fills as
 * well.
 */
package kr.zalnobex.me.idus.api.model.review.photo

import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import moshi.Json
import moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.review.photo.PhotoReview

@JsonClass(generateAdapter = true)
data class PhotoReviewListResponse(
    @Json(name = "items") val items: List<PhotoReview>?,
    @Json(name = "image_total_count") val totalItemCount: Int?,
    @Json(name = "pagination") val pagination: Pagination?
) : AbstractError()
