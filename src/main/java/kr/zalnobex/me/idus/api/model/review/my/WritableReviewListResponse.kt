/*
 * Carries a page of writable review items with promotion and pagination. Status, type, message and
 * code are held in properties not declared here, which its adapter fills.
 */
package kr.zalnobex.me.idus.api.model.review.my

import kr.zalnobex.me.idus.api.model.base.Pagination
import kr.zalnobex.me.idus.api.model.review.ReviewPromotion
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class WritableReviewListResponse(
    @f_2(name = "items") val items: List<WritableReviewItem>?,
    @f_2(name = "promotion") val promotion: ReviewPromotion?,
    @f_2(name = "pagination") val pagination: Pagination?
) : AbstractError()
