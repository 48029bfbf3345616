/*
 * Wraps a thrown error in ApiResult.Failure and forwards it to the order cancel callback held by
 * this class.
 */
package kr.zalnobex.me.idus.v2.domain.order.cancel

import result.ApiResult
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelResponse

class CancelOrderErrorCallback(
    private val callback: (ApiResult<OrderCancelResponse>) -> Unit
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        this.callback.invoke(ApiResult.Failure(error))
    }
}
