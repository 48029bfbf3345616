/*
 * Unpacks a legacy single-item response for the payment detail callback. A present item is sent as
 * ApiResult.Success. A null item is handed, with the same callback, to
 * ErrorHandler.onEmptyResponse.
 */
package kr.zalnobex.me.idus.v2.domain.order

import handler.ErrorHandler
import result.ApiResult
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.order.OrderPaymentDetailResponse

class OrderPaymentDetailResultCallback(
    private val callback: (ApiResult<OrderPaymentDetailResponse>) -> Unit
) : Function1<LegacySingleModel<OrderPaymentDetailResponse>, Unit> {

    override fun invoke(data: LegacySingleModel<OrderPaymentDetailResponse>) {
        data.item?.let {
            this.callback.invoke(ApiResult.Success(it))
        } ?: ErrorHandler.onEmptyResponse(this.callback)
    }
}
