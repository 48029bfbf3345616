/*
 * Error branch of the order detail request: it wraps any thrown error in a failure result for the
 * callback.
 */
package kr.zalnobex.me.idus.v2.domain.order.detail

import result.ApiResult
import order.OrderDetailResult

internal class GetOrderDetailUseCaseExecute3(
    private val callback: Function1<ApiResult<OrderDetailResult>, Unit>
) : Function1<Throwable, Unit> {
    public override fun invoke(it: Throwable) {
        this.callback.invoke(ApiResult.Failure(it))
    }
}
