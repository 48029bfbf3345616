/*
 * Holds the nullable uuid and id returned for an updated review.
 */
package kr.zalnobex.me.idus.api.model.review.write

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class UpdateReviewResponse(
    @f_2(name = "uuid") val reviewUuid: String?,
    @f_2(name = "id") val reviewId: Long?,
) {
    /**
     * Combines both fields: reviewId 2 with a null reviewUuid gives 2 * 31 + 0 = 62.
     */
    override fun hashCode(): Int = (reviewId?.hashCode() ?: 0) * 31 + (reviewUuid?.hashCode() ?: 0)

    override fun toString(): String = "UpdateReviewResponse(reviewId=$reviewId, reviewUuid=$reviewUuid)"
}
