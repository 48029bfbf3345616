/*
 * Carries one page of writable-review items with a promotion and pagination block, plus the
 * inherited code, errorType, message and status that its adapter sets.
 */
package kr.zalnobex.me.idus.v2.api.model.review.my

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.review.ReviewPromotion

@JsonClass(generateAdapter = true)
data class WritableReviewListResponse(
    @Json(name = "items")
    val items: List<WritableReviewItem>?,

    @Json(name = "promotion")
    val promotion: ReviewPromotion?,

    @Json(name = "pagination")
    val pagination: Pagination?
) : AbstractError()
