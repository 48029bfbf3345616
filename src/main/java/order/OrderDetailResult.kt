package order

import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailReview

/**
 * An order's detail together with the user's review of its product, loaded in one go; the review
 * is null when the order has none.
 */
data class OrderDetailResult(
    val orderDetail: OrderDetailResponse?,
    val review: OrderDetailReview?,
)
