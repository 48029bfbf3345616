/*
 * Reads an order change response: a non-null item means success, reported as Success(Unit);
 * otherwise the response's error fields become an OrderChangeException Failure.
 */
package kr.zalnobex.me.idus.v2.domain.order

import kr.zalnobex.me.idus.api.model.order.OrderChangeResponse
import kr.zalnobex.me.idus.domain.order.OrderChangeUseCase.OrderChangeException
import result.ApiResult

internal class OrderChangeResponseHandler(
    private val callback: (ApiResult<Unit>) -> Unit
) : (OrderChangeResponse) -> Unit {
    override fun invoke(p1: OrderChangeResponse) {
        if (p1.item != null) {
            callback(ApiResult.Success(Unit))
        } else {
            // A missing error object gives code 0 and an empty message.
            val error = p1.error?.code ?: 0
            val message = p1.error?.errorUserMsg ?: ""
            callback(ApiResult.Failure(OrderChangeException(error, message)))
        }
    }
}
