package kr.zalnobex.me.idus.api.model.review.write

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * JSON "id" maps to reviewId and "uuid" maps to reviewUuid.
 */
@JsonClass(generateAdapter = true)
data class UpdateReviewResponse(
    @Json(name = "uuid") val reviewUuid: String?,
    @Json(name = "id") val reviewId: Long?,
) {
    /**
     * Matches the data-class pattern: reviewId's hash times 31, plus reviewUuid's hash, with null
     * counted as 0.
     */
    override fun hashCode(): Int = (reviewId?.hashCode() ?: 0) * 31 + (reviewUuid?.hashCode() ?: 0)

    override fun toString(): String = "UpdateReviewResponse(reviewId=$reviewId, reviewUuid=$reviewUuid)"
}
