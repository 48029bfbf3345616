/*
 * Holds one page of review list results: the items, the order and review-type filter options, the
 * estimated point, the promotion, the total count and the pagination. Each property defaults to
 * null, so the class can be built with no arguments. It extends AbstractError.
 */
package kr.zalnobex.me.idus.api.model.review.list

import json.Json
import json.JsonClass
import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.api.model.review.ReviewPromotion
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.review.list.ReviewListFilter

@JsonClass(generateAdapter = true)
data class ReviewListResponse(
    @Json(name = "items") val items: List<ReviewListItem>? = null,
    @Json(name = "order_filters") val filter: List<ReviewListFilter>? = null,
    @Json(name = "review_type_filters") val reviewTypeFilters: List<ReviewListFilter>? = null,
    @Json(name = "estimated_review_point") val estimatedPoint: Int? = null,
    @Json(name = "promotion") val promotion: ReviewPromotion? = null,
    @Json(name = "total") val totalItemCount: Int? = null,
    @Json(name = "pagination") val pagination: Pagination? = null
) : AbstractError()
