/*
 * Pairs a virtual-account order detail with its order metadata. Either one may be null.
 */
package order.virtualaccount

import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import kr.zalnobex.me.idus.api.model.order.VirtualAccountOrderDetailResponse

data class VirtualAccountOrderWithMetadata(
    val order: VirtualAccountOrderDetailResponse?,
    val metadata: OrderDetailMetadataResponse?
)
