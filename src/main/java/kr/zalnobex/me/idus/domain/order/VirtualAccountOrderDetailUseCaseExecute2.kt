/*
 * Pairs a legacy virtual-account order envelope with order-detail metadata, producing one
 * VirtualAccountOrderDetailAndMetadata from the two inputs.
 */
package kr.zalnobex.me.idus.domain.order

import kr.zalnobex.me.idus.api.model.order.OrderDetailMetadataResponse
import kr.zalnobex.me.idus.api.model.order.VirtualAccountOrderDetailResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import model.VirtualAccountOrderDetailAndMetadata

internal object VirtualAccountOrderDetailUseCaseExecute2 : Function2<LegacySingleModel<VirtualAccountOrderDetailResponse>, OrderDetailMetadataResponse, VirtualAccountOrderDetailAndMetadata> {
    override fun invoke(
        order: LegacySingleModel<VirtualAccountOrderDetailResponse>,
        metadata: OrderDetailMetadataResponse
    ): VirtualAccountOrderDetailAndMetadata {
        // Only order.item is kept, so the envelope's state and message are dropped and a null item
        // is carried as is for the later null check on order.
        return VirtualAccountOrderDetailAndMetadata(order.item, metadata)
    }
}
