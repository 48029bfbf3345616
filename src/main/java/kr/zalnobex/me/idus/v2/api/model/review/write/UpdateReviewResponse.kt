package kr.zalnobex.me.idus.v2.api.model.review.write

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * equals still comes from the data class, while hashCode and toString are overridden below.
 */
@JsonClass(generateAdapter = true)
data class UpdateReviewResponse(
    @Json(name = "uuid") val reviewUuid: String?,
    @Json(name = "id") val reviewId: Long?
) {
    // The id comes before the uuid here, unlike in the constructor.
    override fun hashCode(): Int = (reviewId?.hashCode() ?: 0) * 31 + (reviewUuid?.hashCode() ?: 0)

    /**
     * This lists the id first, unlike the default data class string.
     */
    override fun toString(): String = "UpdateReviewResponse(reviewId=$reviewId, reviewUuid=$reviewUuid)"
}
