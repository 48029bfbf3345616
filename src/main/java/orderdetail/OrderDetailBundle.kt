package orderdetail

import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailResponse
import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailReview

/** An order's detail loaded together with its first review and its metadata. */
data class OrderDetailBundle(
    val detail: OrderDetailResponse?,
    val review: OrderDetailReview?,
    val metadata: OrderDetailMetadataResponse?
)
