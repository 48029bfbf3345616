/*
 * Passes a nullable cancel preview response on to the callback. Any non-null value becomes
 * ApiResult.Success, and a null response is handed to ErrorHandler.onEmptyResponse with that
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.order.cancel

import handler.ErrorHandler
import result.ApiResult
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelPreviewResponse

class GetOrderCancelPreviewListResultCallback(
    private val callback: (ApiResult<OrderCancelPreviewResponse>) -> Unit
) : Function1<OrderCancelPreviewResponse?, Unit> {

    override fun invoke(data: OrderCancelPreviewResponse?) {
        data?.let {
            this.callback.invoke(ApiResult.Success(it))
        } ?: ErrorHandler.onEmptyResponse(this.callback)
    }
}
