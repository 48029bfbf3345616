/*
 * Pulls the possibly null review list out of a review response, for the map step in the order
 * review lookup.
 */
package kr.zalnobex.me.idus.v2.domain.order.detail

import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailReview
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailReviewResponse

internal val GetOrderDetailUseCaseExecute2Review1 = fun (it: OrderDetailReviewResponse): List<OrderDetailReview>? = it.items
