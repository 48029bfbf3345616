package kr.zalnobex.me.idus.api.model.review.my

import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.api.model.review.ReviewPromotion
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Status, type, message and code live on AbstractError, not in the constructor, so the adapter
 * assigns them after construction.
 */
@JsonClass(generateAdapter = true)
data class WritableReviewListResponse(
    @Json(name = "items") val items: List<WritableReviewItem>?,
    @Json(name = "promotion") val promotion: ReviewPromotion?,
    @Json(name = "pagination") val pagination: Pagination?
) : AbstractError()
