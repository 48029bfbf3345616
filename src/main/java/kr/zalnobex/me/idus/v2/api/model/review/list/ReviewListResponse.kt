/*
 * Holds a review list response: reviews, order filters, estimated point, promotion and pagination,
 * each defaulting to null, on top of the fields inherited from AbstractError. Data-class equality
 * and toString use only these five constructor properties, not the inherited ones.
 */
package kr.zalnobex.me.idus.v2.api.model.review.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.Pagination
import kr.zalnobex.me.idus.v2.api.model.review.ReviewPromotion

@JsonClass(generateAdapter = true)
data class ReviewListResponse(
    @Json(name = "items")
    val items: List<ReviewListItem>? = null,
    @Json(name = "order_filters")
    val filter: List<ReviewListFilter>? = null,
    @Json(name = "estimated_review_point")
    val estimatedPoint: Int? = null,
    @Json(name = "promotion")
    val promotion: ReviewPromotion? = null,
    @Json(name = "pagination")
    val pagination: Pagination? = null
) : AbstractError(0)
