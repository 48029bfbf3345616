package model

import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import kr.zalnobex.me.idus.api.model.order.VirtualAccountOrderDetailResponse

/**
 * A virtual account order loaded together with its detail metadata; [order] is null when the
 * order response carried no payload.
 */
data class VirtualAccountOrderDetailAndMetadata(
    val order: VirtualAccountOrderDetailResponse?,
    val metadata: OrderDetailMetadataResponse
)
