/*
 * Carries one page of photo reviews with the total image count and pagination, and extends
 * AbstractError so that its adapter can also set error fields on the same object.
 */
package kr.zalnobex.me.idus.v2.api.model.review.photo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.Pagination

@JsonClass(generateAdapter = true)
class PhotoReviewListResponse(
  @Json(name = "items") val items: List<PhotoReview>?,
  @Json(name = "image_total_count") val imageTotalCount: Int?,
  @Json(name = "pagination") val pagination: Pagination?
) : AbstractError() {

  /**
   * Only the three page properties are compared, so two responses with equal pages but different
   * inherited error fields are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PhotoReviewListResponse) return false
    if (items != other.items) return false
    if (imageTotalCount != other.imageTotalCount) return false
    if (pagination != other.pagination) return false
    return true
  }

  /**
   * Uses the usual 31 multiplier with 0 for nulls; for example items null, count 5 and pagination
   * null give 0, then 5, then 155.
   */
  override fun hashCode(): Int {
    var result = items?.hashCode() ?: 0
    result = result * 31 + (imageTotalCount?.hashCode() ?: 0)
    result = result * 31 + (pagination?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PhotoReviewListResponse(items=$items, totalItemCount=$imageTotalCount, pagination=$pagination)"
  }
}
