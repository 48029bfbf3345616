/*
 * Holds two review rates and resolves the raw display type string into an enum once, at
 * construction.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllReviewRate(
    @Json(name = "product_review_rate") val productReviewRate: ReviewRate?,
    @Json(name = "total_review_rate") val totalReviewRate: ReviewRate?,
    @Json(name = "atf_display_type") val reviewDisplayTypeString: String?
) {
    /**
     * An unknown name makes valueOf throw; that case and a null string both end as NONE.
     */
    val reviewDisplayType: ReviewDisplayType = reviewDisplayTypeString?.let {
        try {
            ReviewDisplayType.valueOf(reviewDisplayTypeString)
        } catch (e: Exception) {
            null
        }
    } ?: ReviewDisplayType.NONE
}
