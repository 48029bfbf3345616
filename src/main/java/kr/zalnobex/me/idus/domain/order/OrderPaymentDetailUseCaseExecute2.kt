/*
 * Delivers the legacy envelope's item as Resource.Success when present, and otherwise hands the
 * callback to EmptyResultHelper.emitEmpty.
 */
package kr.zalnobex.me.idus.domain.order

import kr.zalnobex.me.idus.api.model.order.OrderPaymentDetailResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import resource.Resource
import util.EmptyResultHelper

internal class OrderPaymentDetailUseCaseExecute2(
    private val callback: (Resource<OrderPaymentDetailResponse>) -> Unit
) : Function1<LegacySingleModel<OrderPaymentDetailResponse>, Unit> {
    override fun invoke(data: LegacySingleModel<OrderPaymentDetailResponse>) {
        // Neither state nor message is checked here; only whether item is null decides the branch.
        data.item?.let {
            callback(Resource.Success(it))
        } ?: EmptyResultHelper.emitEmpty(callback)
    }
}
