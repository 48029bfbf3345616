/*
 * Delivers a nullable order cancel response to the callback. A non-null response goes as
 * ApiResult.Success, and a null one is routed to ErrorHandler.onEmptyResponse.
 */
package kr.zalnobex.me.idus.v2.domain.order.cancel

import handler.ErrorHandler
import result.ApiResult
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelResponse

class CancelOrderResultCallback(
    private val callback: (ApiResult<OrderCancelResponse>) -> Unit
) : Function1<OrderCancelResponse?, Unit> {

    override fun invoke(data: OrderCancelResponse?) {
        data?.let {
            this.callback.invoke(ApiResult.Success(it))
        } ?: ErrorHandler.onEmptyResponse(this.callback)
    }
}
