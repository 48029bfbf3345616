/*
 * Groups product and total review ratings from JSON with a display-type string, and derives a
 * ReviewDisplayType from that string.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.product.ReviewDisplayType
import kr.zalnobex.me.idus.v2.api.model.product.ReviewRate

@JsonClass(generateAdapter = true)
data class AllReviewRate(
    @Json(name = "product_review_rate")
    val productReviewRate: ReviewRate?,
    @Json(name = "total_review_rate")
    val totalReviewRate: ReviewRate?,
    @Json(name = "atf_display_type")
    val reviewDisplayTypeString: String?
) {
    /**
     * Exact-name lookup: a matching constant name is used as it is, while null or unknown text
     * gives NONE.
     */
    val reviewDisplayType: ReviewDisplayType = reviewDisplayTypeString?.let {
        try {
            ReviewDisplayType.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: ReviewDisplayType.NONE
}
