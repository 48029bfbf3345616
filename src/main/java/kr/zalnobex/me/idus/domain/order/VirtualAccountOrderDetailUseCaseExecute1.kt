/*
 * Unwraps an Item envelope to its OrderDetailMetadataResponse value; being a stateless object, a
 * single instance serves every call.
 */
package kr.zalnobex.me.idus.domain.order

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse

internal object VirtualAccountOrderDetailUseCaseExecute1 :
    Function1<Item<OrderDetailMetadataResponse>, OrderDetailMetadataResponse> {
    override fun invoke(metadata: Item<OrderDetailMetadataResponse>): OrderDetailMetadataResponse {
        return metadata.value
    }
}
