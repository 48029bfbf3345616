/*
 * Converts any order list loading error into a Failure result and passes it to the callback.
 */
package kr.zalnobex.me.idus.v2.domain.order

import kr.zalnobex.me.idus.api.model.order.OrderListResponse
import result.ApiResult

internal class OrderListErrorHandler(
    private val callback: (ApiResult<OrderListResponse>) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback(ApiResult.Failure(p1))
    }
}
