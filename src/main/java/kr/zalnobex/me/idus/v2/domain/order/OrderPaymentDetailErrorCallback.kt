/*
 * Wraps a thrown error in ApiResult.Failure and passes it to the order payment detail callback
 * given at construction.
 */
package kr.zalnobex.me.idus.v2.domain.order

import result.ApiResult
import kr.zalnobex.me.idus.api.model.order.OrderPaymentDetailResponse

class OrderPaymentDetailErrorCallback(
    private val callback: (ApiResult<OrderPaymentDetailResponse>) -> Unit
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        this.callback.invoke(ApiResult.Failure(error))
    }
}
